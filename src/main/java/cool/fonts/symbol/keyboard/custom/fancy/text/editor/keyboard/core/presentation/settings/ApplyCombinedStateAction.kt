package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import settings.ui.KeyboardSettingsState
import settings.ui.SectionItem

/**
 * Builds the settings items from the combined state and stores them in the view state.
 */
internal class ApplyCombinedStateAction(
    private val model: SettingsViewModel,
) : FlowCollector<KeyboardSettingsState> {
    override suspend fun emit(value: KeyboardSettingsState) {
            // listOfNotNull drops the null entries. Vibration is shown only when it is supported.
            // Auto-correction is shown only while correction variants are enabled. For example,
            // with no vibration and variants off, six items remain.
            val items = listOfNotNull(
                SectionItem.LatinLayoutItem(value.latinLayoutName),
                if (model.vibrationInteractor.isAllowed()) SectionItem.VibrationItem(value.vibrationEnabled) else null,
                SectionItem.GlideTypingItem(value.glideTypingEnabled),
                SectionItem.CorrectionVariantsItem(value.correctionVariantsEnabled),
                if (value.correctionVariantsEnabled) SectionItem.AutoCorrectionItem(value.autoCorrectionEnabled) else null,
                SectionItem.NextWordsSuggestionsItem(value.nextWordsSuggestionsEnabled),
                SectionItem.AutoCapitalizationItem(value.autoCapitalizationEnabled),
                SectionItem.LanguagesItem,
            )
            // isSupported is checked again on every emission. Only settingsItems is replaced.
            model.state.update {
                it.copy(settingsItems = items)
            }
    }
}
