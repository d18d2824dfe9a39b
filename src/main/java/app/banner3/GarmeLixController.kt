/*
 * Wraps a KeyValueStore as a public read-only property and defines no methods.
 */
package app.banner3

import app.data.store.KeyValueStore

class GarmeLixController(
    val garmeLixRepository: KeyValueStore
) {

}
