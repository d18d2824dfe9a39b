/*
 * Turns a tap on a settings section item into an action. Navigation items send a screen-change
 * event through the view model's event channel. Switch items flip their setting through the
 * matching interactor.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import settings.ui.SectionItem

internal class OnSettingsItemClickedCoroutine(
    private val item: SectionItem,
    private val presenter: SettingsViewModel
) {
    suspend operator fun invoke() {
        when (item) {
            SectionItem.LanguagesItem -> {
                presenter.events.send(
                    SettingsViewModel.SettingsEvent.ChangeSettingsState(
                        SettingsViewModel.SettingsScreen.LANGUAGES
                    )
                )
            }


            is SectionItem.LatinLayoutItem -> {
                // LatinLayoutItem is matched by type, while LanguagesItem is compared as a single
                // object, so any LatinLayoutItem instance opens the Latin layout screen.
                presenter.events.send(
                    SettingsViewModel.SettingsEvent.ChangeSettingsState(
                        SettingsViewModel.SettingsScreen.LATIN_LAYOUT
                    )
                )
            }


            is SectionItem.SwitchItem -> {
                // Each switch writes the inverse of the clicked item's isChecked, so that value is
                // treated as the state before the tap. For example, a vibration item with
                // isChecked = true disables vibration.
                when (item) {
                    is SectionItem.AutoCapitalizationItem -> {
                        presenter.keyboardSuggestionsInteractor.setAutoCapitalizationEnabled(!item.isChecked)
                    }

                    is SectionItem.AutoCorrectionItem -> {
                        presenter.keyboardSuggestionsInteractor.setAutoCorrectionEnabled(!item.isChecked)
                    }

                    is SectionItem.CorrectionVariantsItem -> {
                        presenter.keyboardSuggestionsInteractor.setCorrectionVariantsEnabled(!item.isChecked)
                    }

                    is SectionItem.GlideTypingItem -> {
                        presenter.glideTypingInteractor.setGlideTypingEnabled(!item.isChecked)
                    }

                    is SectionItem.NextWordsSuggestionsItem -> {
                        presenter.keyboardSuggestionsInteractor.setNextWordsSuggestionsEnabled(!item.isChecked)
                    }

                    is SectionItem.VibrationItem -> {
                        presenter.vibrationInteractor.setEnabled(!item.isChecked)
                    }
                }
            }
        }
    }
}
