package event

/**
 * Wraps the item click action so it can be sent as an Event.
 */
class ItemClickActionEvent(val value: OnItemClick11Action) : Event
