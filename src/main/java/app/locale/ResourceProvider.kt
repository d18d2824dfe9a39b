/*
 * Declares one interface for reading Android strings, plurals, drawables, dimensions, assets and
 * raw streams. It also covers package name, version, cache directory, content resolver, display
 * density, launch Intent and application Context, so callers get all of these without touching
 * Resources directly.
 */
package app.locale

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.drawable.Drawable
import app.state.UnlockingPeriod
import java.io.File
import java.io.InputStream

interface ResourceProvider {
    fun getString(resId: Int): String
    fun getFormattedString(resId: Int, vararg args: Any?): String
    fun getDrawable(resId: Int): Drawable?
    fun getPackageName(): String
    fun getCharSequence(resId: Int): CharSequence
    fun getAssetManager(): AssetManager
    fun getDimension(resId: Int): Float
    fun openRawResource(resId: Int): InputStream
    fun getVersionName(): String
    fun getCacheDir(): File
    fun getContentResolver(): ContentResolver
    fun getDisplayDensity(): Int
    /**
     * The plural quantity is passed as an UnlockingPeriod rather than a plain Int.
     */
    fun getPluralString(resId: Int, count: UnlockingPeriod): String
    fun getLaunchIntent(context: Context): Intent
    fun getApplicationContext(): Context
}
