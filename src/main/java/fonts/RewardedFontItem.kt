package fonts

import app.keyboard.model.UnicodeFont

/**
 * The unicode font chosen in the keyboard's font header; its unlock type decides whether typing in
 * it needs an unlock.
 */
class RewardedFontItem(val item: UnicodeFont)
