package initializers

import android.app.Application
import android.content.Context
import app.screen.tracking.ScreenStateActivityCallback
import app.service.state.ServiceLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.startup.AppInitializer
import logging.AppLogger
import org.koin.mp.KoinPlatform
import timber.log.Timber

/**
 * The main process's setup, run once the Koin graph stands (KoinGraphInitializer): the log, the
 * screen-state tracking of every activity and the app's foreground/background state.
 */
class MainProcessInitializer(
    private val context: Context,
    private val initializer: AppInitializer,
) : () -> Unit {
    override fun invoke() {
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        AppLogger.tag("AppInitializer")
        AppLogger.log("main process, version ${AppInitializer.createVersion(initializer)}")
        val application = context.applicationContext as Application
        val koin = KoinPlatform.getKoin()
        koin.getOrNull<ScreenStateActivityCallback>()?.let { application.registerActivityLifecycleCallbacks(it) }
        // AppStateTracker registers its own activity callbacks when it is made.
        koin.getOrNull<ServiceLifecycle>()
    }
}
