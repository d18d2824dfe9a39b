package event

/** Anything sent on the app's event bus. */
interface Event
