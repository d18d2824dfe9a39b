/*
 * Pairs an app info model with a flag saying whether that app is selected.
 */
package app.icon.select

import app.iconmodel.AppInfo

data class AppInfoItemUi(
    val appInfoModel: AppInfo,
    val isSelected: Boolean
)
