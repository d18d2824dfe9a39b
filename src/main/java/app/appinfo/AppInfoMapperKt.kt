package app.appinfo

import app.iconmodel.AppInfo
import app.iconmodel.IconCover
import iconinstallmodel.RalvaLiaItemUi as AppInfoModel

/**
 * Chuyển đổi từ IconCover sang AppInfoModel.
 */
fun IconCover.toAppInfoModel(
    appInfoPackagesMap: Map<String, AppInfo>,
    isPremium: Boolean,

): AppInfoModel {
    // 1. Tra cứu theo package
    val packageName = associatedPackages.firstOrNull() // Chỉ lấy package đầu tiên để tra cứu

    // Looks up by the first associated package. If there is none or no match, it falls back to a
    // case-insensitive label match with underscores read as spaces, e.g. "my_app" matches "My
    // App". Otherwise appInfo is null.
    val appInfo = packageName?.let { appInfoPackagesMap[it] }
        ?: appInfoPackagesMap.values.firstOrNull { it.label.equals(analyticsName.replace("_", " "), ignoreCase = true) }

    // 2. Khởi tạo AppInfoModel
    return AppInfoModel(

        id = id, // Trường trong AppInfoModel
        styleId = styleKey,
        imgPreview = iconUrl,
        appInfo =  appInfo,
        isPremium = isPremium,
        analyticsName = analyticsName
    )
}
