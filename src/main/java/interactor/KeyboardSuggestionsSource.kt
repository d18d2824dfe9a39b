package interactor

import kotlinx.coroutines.flow.StateFlow

/** The keyboard's typing switches shown in its settings: each as a flow and a setter. */
interface KeyboardSuggestionsSource {
    fun correctionVariantsFlow(): StateFlow<Boolean>

    fun setCorrectionVariantsEnabled(enabled: Boolean)

    fun autoCorrectionFlow(): StateFlow<Boolean>

    fun setAutoCorrectionEnabled(enabled: Boolean)

    fun nextWordsSuggestionsFlow(): StateFlow<Boolean>

    fun setNextWordsSuggestionsEnabled(enabled: Boolean)

    fun autoCapitalizationFlow(): StateFlow<Boolean>

    fun setAutoCapitalizationEnabled(enabled: Boolean)
}
