package cool.fonts.symbol.keyboard.custom.fancy.text.editor.startup

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import app.catalog.ui.ActionHandler
import app.net.CmsMetaConfig
import app.startup.MainProcessKoinAppDeclaration
import app.startup.OtherProcessKoinAppDeclaration
import logging.AppLogger
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 根据当前进程初始化主进程或其他进程的 Module。
 *
 */
class KoinGraphInitializer : Initializer<Any> {
    override fun create(context: Context): Any {
        // The main process name equals the package name, so any other process gets the secondary
        // module set. Application.getProcessName() needs API 28.
        return if (context.applicationContext.packageName == Application.getProcessName()) {
            AppLogger.tag("KoinGraphInitializer")
            AppLogger.log("buildMainProcessApp")
            startKoin(MainProcessKoinAppDeclaration(context, this))
        } else {
            AppLogger.tag("KoinGraphInitializer")
            AppLogger.log("buildSecondProcessApp")
            startKoin(OtherProcessKoinAppDeclaration(context, this))
        }
    }

    /**
     * Has no dependencies, so it can run before any other initializer.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return arrayListOf()
    }

    companion object {
        @JvmStatic
        fun buildAppConfig(): Module {

            // Only the major part is kept: "2.85.2" gives "2".
            val meta = CmsMetaConfig("2.85.2".substringBefore("."))
            return module {
                ActionHandler(
                    meta,
                    2
                )(this)
            }
        }
    }
}
