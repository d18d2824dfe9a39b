/*
 * Reports the app's own install state through InputStatusSource: whether the installed build is
 * still the first install, and its version code wrapped in FontAppInfoDto. Both read PackageInfo
 * again on every call, with no caching.
 */
package app.store2

import android.content.Context
import app.fonts.version.FontAppInfoDto
import input.method.InputStatusSource

internal class AppInstallInfo(
    private val context: Context
) : InputStatusSource {
    // True while the installed build has never been updated.
    override val isActive: Boolean
        get() {
            val pm = context.packageManager
            val info = pm.getPackageInfo(context.packageName, 0)
            return info.firstInstallTime == info.lastUpdateTime
        }

    override fun getCurrentSession(): FontAppInfoDto? {
        val pInfo = context.applicationContext.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode combines the major and minor version codes into one Long.
        val versionCode = pInfo!!.longVersionCode

        return FontAppInfoDto(versionCode)
    }
}
