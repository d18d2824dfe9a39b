/*
 * Answers ResourceProvider calls from one held Context, mostly by forwarding to its Resources,
 * PackageManager or application context. Resources is read from the context on each use rather
 * than cached. The methods keep no state of their own and can be called in any order.
 */
package app.config

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.ContextCompat
import app.locale.ResourceProvider
import app.state.UnlockingPeriod
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import ui.focus.formatPeriod
import java.io.File
import java.io.InputStream

class AndroidResourceProvider(private val context: Context) : ResourceProvider {

    private val resources: Resources
        get() = context.resources

    override fun getCharSequence(resId: Int): CharSequence {
        return resources.getText(resId)
    }

    override fun getString(resId: Int): String {
        return resources.getString(resId)
    }

    /**
     * API 33 and later need the PackageInfoFlags overload, while older levels use the int
     * overload; a null versionName becomes an empty string.
     */
    override fun getVersionName(): String {
            val packageManager = context.packageManager
            val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
                packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
                )
            } else {
                packageManager.getPackageInfo(context.packageName, 1)
            }
            return packageInfo.versionName ?: ""
        }

    override fun getFormattedString(resId: Int, vararg args: Any?): String {
        return resources.getString(resId, *args)
    }

    override fun getPackageName(): String {
        return context.packageName
    }

    override fun getCacheDir(): File {
        return context.filesDir
    }

    override fun getDrawable(resId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resId)
    }

    override fun openRawResource(rawId: Int): InputStream {
        return resources.openRawResource(rawId)
    }

    override fun getContentResolver(): ContentResolver =
        context.applicationContext.contentResolver

    /**
     * Delegates the plural formatting of the period to the formatPeriod extension on the held
     * context.
     */
    override fun getPluralString(id: Int, period: UnlockingPeriod): String {
        return context.formatPeriod(id, period)
    }

    override fun getApplicationContext(): Context =
        context.applicationContext

    /**
     * Returns the default_text_size_20 dimension converted to whole pixels by
     * getDimensionPixelSize, not the density itself.
     */
    override fun getDisplayDensity(): Int {
        return resources.getDimensionPixelSize(R.dimen.default_text_size_20)
    }

    /**
     * Converts dp to pixels by multiplying by the display density, so 8 dp at density 2.5 gives
     * 20.0.
     */
    override fun getDimension(dp: Int): Float {
        return dp * resources.displayMetrics.density
    }

    /**
     * Builds the intent from the passed context rather than the held one, targeting MainActivity.
     */
    override fun getLaunchIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java)
    }

    override fun getAssetManager(): AssetManager {
        return resources.assets
    }

}
