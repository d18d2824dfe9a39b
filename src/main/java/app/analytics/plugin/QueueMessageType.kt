/*
 * Names the two message kinds, EVENT and FLUSH, that WriteQueueMessage tags.
 */
package app.analytics.plugin

enum class QueueMessageType { EVENT, FLUSH }
