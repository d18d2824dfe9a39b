/*
 * Acts as an androidx.startup initializer that picks a main-process or other-process setup by
 * comparing the process name with the package name. It returns the chosen initializer wrapped by
 * Deferred.create and declares no dependencies.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.startup

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import appversion.VersionHolder
import deferred.Deferred
import initializers.MainProcessInitializer
import initializers.OtherProcessInitializer
import versioning.VersionString

class AppInitializer : Initializer<Any> {

    companion object {

        @JvmStatic
        fun createVersion(initializer: AppInitializer): VersionHolder {
            // substringBeforeLast drops the last dotted segment, so "2.67.6" becomes "2.67"; a
            // string with no dot would be kept whole.
            return VersionHolder(VersionString("2.67.6".substringBeforeLast(".")))
        }

    }

    override fun create(context: Context): Any {
        // The main process is the one named after the application package.
        val process = when {
            context.applicationContext.packageName == Application.getProcessName() -> {
                Deferred.create(MainProcessInitializer(context, this))
            }
            else -> {
                Deferred.create(OtherProcessInitializer(context, this))
            }
        }
        return process
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // An empty list lets androidx.startup run this initializer without first running any
        // other.
        return mutableListOf()
    }

}
