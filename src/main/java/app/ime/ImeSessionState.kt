package app.ime

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core.ImeConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.CurrencySet
import app.keyboard.mapping.KeyLayoutState
import app.keyboard.mapping.KeyMappingState
import kotlinx.coroutines.flow.StateFlow

interface ImeSessionState {
    fun getSubtypes(): List<Subtype>
    /**
     * The currency set depends on the subtype passed in, not only on the one from getSubtype.
     */
    fun getCurrencySet(subtype: Subtype): CurrencySet
    fun getImeConfig(): ImeConfig
    fun getSubtype(): Subtype
    fun getSessionFlow(): StateFlow<Subtype>
    fun dismiss()

    fun release()

    /** The character mappings typing can go through. */
    fun mappingState(): KeyMappingState

    /** The mapping of the current layout, a key of mappingState(). */
    fun layoutState(): KeyLayoutState
}

