package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.CurrencySet
import kotlinx.serialization.Serializable

/** The keyboard's languages and currency sets, read from assets ime/config.json. */
@Serializable
data class ImeConfig(
    val packageName: String,
    val currencySets: List<CurrencySet> = emptyList(),
    val subtypes: List<Subtype> = emptyList(),
)
