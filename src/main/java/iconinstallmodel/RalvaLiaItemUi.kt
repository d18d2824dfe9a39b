package iconinstallmodel

import app.iconmodel.AppInfo

/**
 * One row of an icon pack's install grid: the icon cover (id, style key, preview image, analytics
 * name), the installed app it stands for (null when no app on the device matches) and whether the
 * user may install it. The screens name it AppInfoModel too.
 */
data class RalvaLiaItemUi(
    val id: String,
    val styleId: String,
    val imgPreview: String,
    val appInfo: AppInfo?,
    /** True when the icon is unlocked (premium, the pack bought, or this icon bought). */
    val isPremium: Boolean,
    val analyticsName: String,
    /** A placeholder row shown while the pack loads. */
    val isLoading: Boolean = false,
) {
    val isUnlocked: Boolean get() = isPremium

    companion object {
        /** The grid shows these until the pack's icons arrive; ids 0, 1, 2, ... keep them apart. */
        fun placeholder(id: Int) = RalvaLiaItemUi(
            id = id.toString(),
            styleId = "",
            imgPreview = "",
            appInfo = null,
            isPremium = false,
            analyticsName = "",
            isLoading = true,
        )
    }
}
