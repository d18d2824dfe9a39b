package app.icon.select

import app.zalmefen.AppInfo

/**
 * Pairs an app with whether it is shown as selected.
 */
data class AppInfoItemUi(
    val appInfoModel: AppInfo,
    val isSelected: Boolean
)
