/*
 * Lists the installed launcher apps that match entries of a configured name-to-packages map, each
 * with its icon and a label in the user's current locale. provide() queries the launcher
 * activities once, then checks each map entry in turn. resolveAppLabel serves both steps: it is
 * called in English to match and in the device locale to display.
 */
package app.device

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import androidx.core.os.LocaleListCompat
import app.config.AppMapSource
import app.iconmodel.AppInfo
import app.locale.ModuleProvider
import kotlinx.coroutines.withContext
import ui.focus.wrapSyncError
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DeviceAppsInfoProviderImpl(
    private val context: Context,
    private val appSupportProvider: AppMapSource,
    private val dispatcherProvider: ModuleProvider,
) : DeviceAppsInfoProvider {
    /**
     * Entries with an empty name are dropped, and because the map is built on first access of
     * value, later provide() calls reuse it.
     */
    private val lazyLabels = lazy {
        // loadAppMap already pairs each name with its package list.
        appSupportProvider.loadAppMap().filterKeys {
            it.isNotEmpty()
        }
    }

    override suspend fun provide(): List<AppInfo> =
        withContext(dispatcherProvider.getThemeRepository()) {
            // The block works synchronously and resumes once at its end, so no callback is
            // awaited.
            suspendCoroutine<List<AppInfo>> { continuation ->
                val packageManager: PackageManager = context.packageManager

                val i = Intent(Intent.ACTION_MAIN, null)
                i.addCategory(Intent.CATEGORY_LAUNCHER)

                val defaultLabels = packageManager.queryIntentActivities(i, PackageManager.GET_META_DATA)
                val result = mutableListOf<AppInfo>()
                // An app matches by its English label or by one of the known package names
                for ((enLabel, targetPackageNames) in lazyLabels.value) {
                    // Gives at most one AppInfo per map entry, in map order, though one app can be
                    // added twice if two entries match it.
                    val ri = defaultLabels.firstOrNull { model ->
                        val label = resolveAppLabel(
                            packageManager,
                            model,
                            Locale.ENGLISH
                        )
                        // When an app's resources can't be loaded, the English lookup yields the
                        // default label, so only the package check can match it.
                        label == enLabel || targetPackageNames.contains(model.activityInfo.packageName)
                    }
                    if (ri != null) {
                        // An empty locale list makes it[0] null, so the default locale is used;
                        // locales [de-DE, en-US] give German labels.
                        val RLabel = context.resources.configuration.let {
                            LocaleListCompat.wrap(it.locales)
                        }.let { it[0] } ?: Locale.getDefault()

                        val label = resolveAppLabel(
                            packageManager,
                            ri,
                            RLabel
                        )
                        result += AppInfo(
                            label,
                            ri.activityInfo.packageName,
                            ri.loadIcon(packageManager)
                        )
                    }
                }
                continuation.resume(result)
            }
        }

    companion object {
        // Reads the app label from its resources in the given locale, falling back to the default label
        private fun resolveAppLabel(
            manager: PackageManager,
            info: ResolveInfo,
            locale: Locale
        ): String {
            val config = Configuration()
            config.setLocale(locale)
            // Unloadable resources return the default label at once, ignoring the requested
            // locale.
            val res = try {
                manager.getResourcesForApplication(info.activityInfo.applicationInfo)
            } catch (e: PackageManager.NameNotFoundException) {
                return info.activityInfo.applicationInfo.loadLabel(manager).toString()
            }
            // Sets the locale on that app's Resources so the label string resolves to the matching
            // translation.
            res.updateConfiguration(config, null)
            // The supplier reads labelRes through res, and wrapSyncError is also given an error
            // message and the default label.
            return wrapSyncError(
                "cannot find resource ${info.activityInfo.applicationInfo.labelRes}",
                info.activityInfo.applicationInfo.loadLabel(manager).toString()
            ) { ResolveInfoLabelSupplier(res, info)() }
        }
    }
}
