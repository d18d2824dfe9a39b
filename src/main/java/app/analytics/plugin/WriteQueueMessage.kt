/*
 * Pairs a QueueMessageType with a nullable event as one value-compared record.
 */
package app.analytics.plugin

import events.BaseEvent

data class WriteQueueMessage (val type: QueueMessageType, val event: BaseEvent?)
