package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

import settings.ui.SectionItem

internal class OnSettingsItemClickedCoroutine(
    private val item: SectionItem,
    private val presenter: KeyboardSettingsPresenter
) {
    suspend operator fun invoke() {
        when (item) {
            // Navigation items only switch the shown section and write no preference.
            SectionItem.LanguagesItem -> {
                presenter.suggestionRef.dispatch(
                    KeyboardSettingsPresenter.SettingsAction.ChangeSettingsStateAction(
                        KeyboardSettingsPresenter.SettingsSection.LANGUAGES
                    )
                )
            }


            is SectionItem.LatinLayoutItem -> {
                // Matched by type, unlike the languages item, which is matched by equality.
                presenter.suggestionRef.dispatch(
                    KeyboardSettingsPresenter.SettingsAction.ChangeSettingsStateAction(
                        KeyboardSettingsPresenter.SettingsSection.LATIN_LAYOUT
                    )
                )
            }


            is SectionItem.SwitchItem -> {
                // Each switch writes the opposite of the item's isChecked value, so a tap flips
                // the stored setting.
                when (item) {
                    is SectionItem.AutoCapitalizationItem -> {
                        presenter.typingPreferences.setAutoCapitalizationEnabled(!item.isChecked)
                    }

                    is SectionItem.AutoCorrectionItem -> {
                        presenter.typingPreferences.setAutoCorrectionEnabled(!item.isChecked)
                    }

                    is SectionItem.CorrectionVariantsItem -> {
                        presenter.typingPreferences.setCorrectionVariantsEnabled(!item.isChecked)
                    }

                    is SectionItem.GlideTypingItem -> {
                        // Glide typing and vibration are stored through their own components, not
                        // typing preferences.
                        presenter.glideTyping.setEnabled(!item.isChecked)
                    }

                    is SectionItem.NextWordsSuggestionsItem -> {
                        presenter.typingPreferences.setNextWordsSuggestionsEnabled(!item.isChecked)
                    }

                    is SectionItem.VibrationItem -> {
                        presenter.vibration.setEnabled(!item.isChecked)
                    }
                }
            }
        }
    }
}
