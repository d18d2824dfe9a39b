package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.navigator

import android.app.Activity

/**
 * Navigation that goes through the host activity of a screen (null while the screen is detached).
 */
class ActivityNavigator(val activity: Activity?)
