package ads.rewarded

/**
 * What the rewarded ad screen is told by its view model: a rewarded ad has loaded (show it), or
 * the flow is over (close the screen).
 */
sealed interface AdEvent {
    data object AdLoadedEvent : AdEvent
    data object FinishEvent : AdEvent
}
