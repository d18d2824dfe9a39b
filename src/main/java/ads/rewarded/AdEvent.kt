package ads.rewarded

/**
 * One-shot signals sent through viewModel.events; toString gives short printed names.
 */
sealed interface AdEvent {
    data object AdLoadedEvent : AdEvent {
        override fun toString(): String = "AdLoaded"
    }

    data object FinishEvent : AdEvent {
        override fun toString(): String = "Finish"
    }
}
