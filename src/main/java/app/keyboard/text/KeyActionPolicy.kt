/*
 * Answers key-evaluation questions for the keyboard by reading live state from the service: the
 * current subtype, editor flags, key variation and gesture preferences. Currency slot keys are
 * resolved against the subtype's currency set. Utility switch keys consult the utility key
 * setting, so that -210 and the -213/-212 pair never both switch under the same setting.
 */
package app.keyboard.text

import app.keyboard.preferences.GestureAndKeyboardPreferences
import app.keyboard.settings.SpacebarAction
import app.keyboard.text2.KeyAction
import app.keyboard.text2.KeyEvaluator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyVariation
import keyboard.service.KeyboardServiceImpl
import kotlin.math.abs

class KeyActionPolicy(
    private val service: KeyboardServiceImpl,
    private val keyboardPreferencesStorage: GestureAndKeyboardPreferences,
) : KeyEvaluator {
    override fun getSubtype(): Subtype =
        service.getImeState().getSubtype()

    /**
     * True only when the editor reports either text flag and the key code is 32 or higher, so
     * negative function codes are always excluded.
     */
    override fun hasTextFlag(data: KeyAction): Boolean = hasTextFlags() && data.code >= 32

    // Currency slot keys use the codes -806..-801
    override fun isCurrencyKey(data: KeyAction): Boolean = when (data.code) {
        -806, -805, -804, -803, -802, -801 -> true
        else -> false
    }

    override fun findCurrency(data: KeyAction): KeyAction? {
        val set = service.getImeState().getCurrencySet(getSubtype())
        // -801 is the first currency slot
        val index = abs(data.code) - abs(-801)
        return set.currencies.getOrNull(index)
    }

    override fun allowsRepeat(data: KeyAction): Boolean = true

    override fun keyVariation(): KeyVariation = service.editorState.keyVariation

    override fun hasTextFlags(): Boolean {
        val editorState = service.editorState
        return editorState.hasFlag(256) || editorState.hasFlag(512)
    }

    override fun shouldSwitch(data: KeyAction): Boolean {
        val result: Boolean = true
        // Codes other than -210, -213 and -212 fall through and switch by default; with the
        // utility key disabled, all three listed codes return false.
        when (data.code) {
            -210 -> {
                val behaviour = if (keyboardPreferencesStorage.getKeyboardHintSettings().utilityKeyEnabled) {
                    keyboardPreferencesStorage.getKeyboardHintSettings().utilityKeyAction
                } else {
                    SpacebarAction.DISABLED
                }
                return when (behaviour) {
                    SpacebarAction.DISABLED, SpacebarAction.SWITCH_TO_EMOJIS -> false
                    SpacebarAction.SWITCH_LANGUAGE, SpacebarAction.SWITCH_KEYBOARD_APP -> true
                    SpacebarAction.DYNAMIC_SWITCH_LANGUAGE_EMOJIS -> {
                        // Under the dynamic setting, -210 switches only when the service has
                        // multiple subtypes, and the -213/-212 branch below takes the opposite
                        // case.
                        val ownsSubtype = service.hasMultipleSubtypes()
                        ownsSubtype
                    }
                }
            }

            -213, -212 -> {
                val behaviour = if (keyboardPreferencesStorage.getKeyboardHintSettings().utilityKeyEnabled) {
                    keyboardPreferencesStorage.getKeyboardHintSettings().utilityKeyAction
                } else {
                    SpacebarAction.DISABLED
                }
                return when (behaviour) {
                    SpacebarAction.DISABLED, SpacebarAction.SWITCH_LANGUAGE, SpacebarAction.SWITCH_KEYBOARD_APP -> false
                    SpacebarAction.SWITCH_TO_EMOJIS -> true
                    SpacebarAction.DYNAMIC_SWITCH_LANGUAGE_EMOJIS -> {
                        val ownsSubtype = service.hasMultipleSubtypes()
                        !ownsSubtype
                    }
                }
            }
            else -> {}
        }
        return result
    }
}
