package cool.fonts.symbol.keyboard.custom.fancy.text.editor

import android.app.Application
import androidx.work.Configuration
import app.init.AppsFlyerInitTask
import app.init.WorkConfigProvider

/**
 * The application. Koin, Firebase and the process setup are started by the androidx.startup
 * initializers named in the manifest (startup/); WorkManager takes its configuration from here
 * (its own initializer is not registered), and AppsFlyer is set up on create.
 */
open class FontApplication : Application(), Configuration.Provider {

    override val workManagerConfiguration: Configuration
        get() = WorkConfigProvider().invoke()

    override fun onCreate() {
        super.onCreate()
        AppsFlyerInitTask(this).run()
    }
}
