package widget

/**
 * The three sizes of the X widgets (clock, weather, xpanel), each with its provider: an update for
 * a size goes to [providerClassName]. The stored size is the entry's name ("Small", ...).
 */
enum class WidgetSize(val providerClassName: String) {
    Small("cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.provider.SmallXAppWidgetProvider"),
    Medium("cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.provider.MediumXAppWidgetProvider"),
    Large("cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.provider.LargeXAppWidgetProvider"),
    ;

    companion object {
        @JvmStatic
        fun fromName(name: String): WidgetSize = valueOf(name)

        /** Like [fromName], with any letter case ("small", "SMALL"). */
        @JvmStatic
        fun fromKey(key: String): WidgetSize = entries.first { it.name.equals(key, ignoreCase = true) }
    }
}
