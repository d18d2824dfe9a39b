package app.keyboard.model

/** A keyboard theme as it is stored: the same model the theme code passes around. */
typealias KeyboardThemeModel = keyboard.theme.KeyboardTheme
