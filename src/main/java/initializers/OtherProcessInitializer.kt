package initializers

import android.content.Context
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.startup.AppInitializer
import logging.AppLogger
import timber.log.Timber

/** The setup of a process other than the main one (an SDK's process): only the log. */
class OtherProcessInitializer(
    private val context: Context,
    private val initializer: AppInitializer,
) : () -> Unit {
    override fun invoke() {
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        AppLogger.tag("AppInitializer")
        AppLogger.log("process of ${context.packageName}, version ${AppInitializer.createVersion(initializer)}")
    }
}
