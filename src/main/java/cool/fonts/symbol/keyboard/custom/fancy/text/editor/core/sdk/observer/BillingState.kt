package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer

/** Connection state of the billing client. */
sealed interface BillingState {
    object Idle : BillingState

    object Connected : BillingState

    data class Failed(val error: Throwable? = null) : BillingState
}
