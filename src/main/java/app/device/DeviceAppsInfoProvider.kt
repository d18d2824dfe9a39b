/*
 * Contract for listing installed apps as AppInfo from a suspending call.
 */
package app.device

import app.iconmodel.AppInfo

interface DeviceAppsInfoProvider {
    suspend fun provide(): List<AppInfo>
}
