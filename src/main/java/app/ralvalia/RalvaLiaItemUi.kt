/*
 * Holds the display state of one purchasable icon tile, and builds skeleton placeholders that
 * stand in for real tiles.
 */
package app.ralvalia

import app.iconmodel.AppInfo

data class RalvaLiaItemUi(
    val iconId: String,
    val purchaseId: String,
    val iconPath: String,
    val appInfoModel: AppInfo? = null,
    val purchased: Boolean,
    val iconName: String,
    val isSkeleton: Boolean = false,
) {

    companion object {
        /**
         * The index only keeps ids distinct, e.g. 3 gives fake_3; every other field stays empty or
         * false.
         */
        fun createFake(i: Int) = RalvaLiaItemUi(
            iconId = "fake_$i",
            purchaseId = "",
            iconPath = "",
            appInfoModel = null,
            purchased = false,
            iconName = "",
            isSkeleton = true,
        )

    }
}
