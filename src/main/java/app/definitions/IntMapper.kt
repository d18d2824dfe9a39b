/*
 * Kind 0 wraps an Int in a RequestSource; any other kind returns true when a RecordItem has no
 * extra.
 */
package app.definitions

import records.RecordItem
import request.RequestSource

class IntMapper(private val kind: Int) : (Any?) -> Any? {
	override operator fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> {
				val number = value as Int
				return RequestSource(number)
			}
			else -> {
				val item = value as RecordItem
				return item.extra == null
			}
		}
	}
}
