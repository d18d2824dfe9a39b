/*
 * Caches keyboard layouts as deferred loads, keyed by mode and subtype, so a second request for
 * the same combination reuses the pending or finished load. Loads run on the IO dispatcher under a
 * supervisor job, so one failing load does not cancel the others.
 */
package app.keyboard.text2

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import logging.AppLogger
import mode.KeyboardMode
import androidx.collection.SparseArrayCompat
import java.util.EnumMap

class KeyboardCache {
    val keyboards: EnumMap<KeyboardMode, SparseArrayCompat<Deferred<KeyboardLayout>>>
    val scope: CoroutineScope

    init {
        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
        keyboards = EnumMap(KeyboardMode::class.java)
        scope = CoroutineScope(ioDispatcher + SupervisorJob())
        for (mode in KeyboardMode.entries) {
            // Every mode gets an empty table here, which is why the !! lookups below cannot fail.
            keyboards[mode] = SparseArrayCompat(0)
        }
    }

    fun getOrLoad(
            mode: KeyboardMode,
            subtype: Subtype,
            block: suspend () -> KeyboardLayout
    ): Deferred<KeyboardLayout> {
        // Entries are keyed by the subtype's hash code, so two subtypes with equal hashes share
        // one entry.
        val cached = keyboards[mode]!!.get(subtype.hashCode())
        if (cached != null) {
            return cached
        }
        val keyboard = scope.async { block() }
        store(mode, subtype, keyboard)
        return keyboard
    }

    fun store(mode: KeyboardMode, subtype: Subtype, keyboard: Deferred<KeyboardLayout>) {
        AppLogger.log("[Acme Keys][IMEFlow] Set keyboard '$mode $subtype'")
        keyboards[mode]!!.put(subtype.hashCode(), keyboard)
    }
}
