package app.ads5

import app.fonts.util.h1_2

interface AdLoader {
    fun isReady(): Boolean

    fun adState(): h1_2<*>

    fun setListener(listener: (Any) -> Unit)

    /**
     * Defaults to doing nothing, so loaders need not override it.
     */
    fun load() = Unit

    fun hasAdUnit(adUnit: String): Boolean
}
