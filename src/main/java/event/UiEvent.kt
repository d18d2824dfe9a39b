/*
 * Sealed UI events: a timestamp event, plus notice and target events that each wrap a timestamp
 * event.
 */
package event

sealed interface UiEvent: Event {
    class UiEventNotice(val event: UiEventTimestamp) : UiEvent
    class UiEventTimestamp(val timestamp: Long) : UiEvent

    class UiEventTarget(val event: UiEventTimestamp) : UiEvent
}
