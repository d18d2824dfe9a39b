package event

/**
 * Wraps the buy action so it can be sent as an Event.
 */
class BuyProductActionEvent(val value: OnBuyProductAction) : Event
