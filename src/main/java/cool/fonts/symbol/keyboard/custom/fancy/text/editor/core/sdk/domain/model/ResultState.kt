package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model

/** State of a content load: running, done, or failed with its exception. */
sealed interface ResultState {
    object Loading : ResultState

    object Success : ResultState

    data class Failure(val exception: Throwable) : ResultState
}
