/*
 * Small theme helpers that resolve resource paths for user themes and check hex colors by length
 * only.
 */
package app.keyboard.theme2

import keyboard.theme.KeyboardTheme
import ui.focus.wrapSyncError

fun KeyboardTheme.resolveResourcePath(path: String): String {
    return when {
        // User themes resolve under their root folder, so root "themes/a" and path "key.png" give
        // "themes/a/key.png".
        id.startsWith("user_theme_") -> {
            config.rootButtonResourcePath + "/" + path
        }

        else -> path
    }
}

/**
 * Only length is checked, so "#FFFFFF" returns at once and any other length goes through
 * wrapSyncError.
 */
fun validateHexColor(hexColor: String): String {
    // TODO Converter with validator?
    if (hexColor.length == 7) {
        return hexColor
    } else {
        return wrapSyncError("wrong hexColor $hexColor", hexColor) { hexColor }
    }
}
