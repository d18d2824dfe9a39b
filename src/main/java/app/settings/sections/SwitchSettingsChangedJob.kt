/*
 * Dispatches a switch item by its concrete type to one of three interactors. The four suggestion
 * settings go to keyboardSuggestionsInteractor, vibration goes to vibrationInteractor, and glide
 * typing goes to glideTypingInteractor. It is reached from the click path in
 * SectionsActionHandler, inside a coroutine launched in viewModelScope.
 */
package app.settings.sections

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.sections.KeyboardSettingsSectionsViewModel
import settings.ui.SectionItem

/**
 * Applies a toggled switch setting by storing the inverse of its current checked state.
 */
internal suspend fun KeyboardSettingsSectionsViewModel.switchSettingsChangedJob(item: SectionItem.SwitchItem) {

    // For example, an item whose isChecked is true passes false to its setter. A SwitchItem of any
    // type not matched here reaches no setter.
    when (item) {
        is SectionItem.AutoCapitalizationItem -> {
            keyboardSuggestionsInteractor.setAutoCapitalizationEnabled(!item.isChecked)
        }

        is SectionItem.NextWordsSuggestionsItem -> {
            keyboardSuggestionsInteractor.setNextWordsSuggestionsEnabled(!item.isChecked)
        }

        is SectionItem.AutoCorrectionItem -> {
            keyboardSuggestionsInteractor.setAutoCorrectionEnabled(!item.isChecked)
        }

        is SectionItem.CorrectionVariantsItem -> {
            keyboardSuggestionsInteractor.setCorrectionVariantsEnabled(!item.isChecked)
        }

        is SectionItem.VibrationItem -> {
            vibrationInteractor.setEnabled(!item.isChecked)
        }

        is SectionItem.GlideTypingItem -> {
            glideTypingInteractor.setGlideTypingEnabled(!item.isChecked)
        }

    }
}
