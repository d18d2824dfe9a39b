package app.keyboard.mapper

import keyboard.theme.KeyboardTheme
import keyboard.theme.KeyboardUserTheme

/** Turns a theme the user made in the theme editor into a keyboard theme that can be applied. */
class KeyboardUserThemeDomainMapper {

    /** User themes are free and are filed under the category "user". */
    fun toDomain(userTheme: KeyboardUserTheme): KeyboardTheme = KeyboardTheme(
        id = userTheme.id,
        backgroundPath = userTheme.backgroundPath,
        premium = false,
        order = userTheme.order,
        name = userTheme.name,
        config = userTheme.config,
        categoryId = "user",
    )
}
