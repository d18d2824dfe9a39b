package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.BasicTextKeyData
import kotlinx.serialization.Serializable

/** The currency signs a subtype puts on the six currency slot keys (-801 to -806). */
@Serializable
data class CurrencySet(
    val name: String,
    val label: String = name,
    val currencies: List<BasicTextKeyData>,
) {
    companion object {
        private fun sign(sign: String) = BasicTextKeyData(KeyType.CHARACTER, sign.codePointAt(0), sign)

        /** Dollar first, then the other common signs. */
        fun default(): CurrencySet = CurrencySet(
            name = "dollar",
            label = "Dollar",
            currencies = listOf(sign("$"), sign("¢"), sign("£"), sign("€"), sign("¥"), sign("₩")),
        )
    }
}
