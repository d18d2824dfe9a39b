/*
 * Formats every remote-config entry as text and emits it to be shown as the config dump.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import kotlinx.coroutines.CoroutineScope

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

fun ActionHolder.onItemClick11Action(scope: CoroutineScope) {
    val allConfig = firebaseRemoteConfigStorage.getAll()
    val configString = buildString {
        if (allConfig.isEmpty()) {
            append(" " + resourceProvider.getString(R.string.setting_purchases_is_empty))
        } else {
            // An entry with key "a" and value 1 adds "[a] : 1", then a dashed line and a blank
            // line.
            allConfig.forEach { (key, value) ->
                append("[$key] : $value")
                append("\n----------------------------\n\n")
            }
        }
    }

    emit(scope, ActionHolder.SettingsDevEvent.ShowFirebaseConfig(configString))
}
