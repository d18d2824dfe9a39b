/*
 * Declares a factory that builds a Store for a given Amplitude instance.
 */
package app.amplitude.core

import app.store.Store

interface SessionStoreProvider {
    fun createStore(amplitude: Amplitude): Store
}
