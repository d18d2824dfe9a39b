package model

import app.widget2.WidgetType
import widget.WidgetSize

/**
 * One widget of a phone theme's widgets tab: its preview, its quote and font, and how it is
 * unlocked (already usable, for coins, or after a number of rewarded ads). key is the purchase id,
 * "themeId/name".
 */
data class MelvoVikInstallItemUi(
    val id: String,
    val name: String,
    val key: String,
    val type: WidgetType,
    val size: WidgetSize,
    val imageUrl: String,
    val title: String,
    val titleColor: Int?,
    val fontPath: String?,
    val isInstalled: Boolean,
    val installCount: Int,
    val adCount: Int,
    val isLoading: Boolean = false,
) {
    companion object {
        /** The placeholder shown at position index while the theme's widgets load. */
        fun create(index: Int) = MelvoVikInstallItemUi(
            id = "loading_$index",
            name = "",
            key = "",
            type = WidgetType.Quote,
            size = WidgetSize.Medium,
            imageUrl = "",
            title = "",
            titleColor = null,
            fontPath = null,
            isInstalled = false,
            installCount = 0,
            adCount = 0,
            isLoading = true,
        )
    }
}
