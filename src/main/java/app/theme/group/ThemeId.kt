/*
 * Sorts theme id strings into default, user and advanced kinds. fromValue checks for the exact
 * default id first, then the user_theme_ prefix, and treats every other string as advanced.
 */
package app.theme.group

/** Id темы */
sealed interface ThemeId {
    val id: String
    /** Основное */
    data object DefaultTheme : ThemeId {
        const val defaultId = "DEFAULT_KEYBOARD_THEME"
        override val id: String get() = defaultId
        override fun toString(): String = "Default"
    }
    /** Пользовательские */
    data class UserTheme internal constructor(override val id: String) : ThemeId {
        override fun toString(): String = "User(id=$id)"
    }
    /** Продвинутые */
    data class AdvancedTheme internal constructor(override val id: String) : ThemeId {
        override fun toString(): String = "Advanced(id=$id)"
    }

    companion object {
        /**
         * Создает `ThemeId` из строкового идентификатора.
         *
         * @param value Строковое представление идентификатора темы.
         * @return Соответствующий объект `ThemeId`.
         */
        internal fun fromValue(value: String): ThemeId = when {
            value == DefaultTheme.defaultId -> DefaultTheme
            // The prefix test keeps the whole string as the id. For example, "user_theme_5"
            // becomes UserTheme("user_theme_5"), and toString shows User(id=user_theme_5).
            value.startsWith("user_theme_") -> UserTheme(value)
            else -> AdvancedTheme(value)
        }
    }
}
