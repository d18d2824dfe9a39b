package app.startup

import android.content.Context
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.startup.KoinGraphInitializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * The KoinAppDeclaration of any process other than the main one: the application context and the
 * graph's modules, without the screens' view models (no activity runs there).
 */
class OtherProcessKoinAppDeclaration(
    private val context: Context,
    private val initializer: KoinGraphInitializer,
) : (KoinApplication) -> Unit {

    override fun invoke(koinApp: KoinApplication) {
        koinApp.androidContext(context.applicationContext)
        koinApp.modules(MainProcessKoinAppDeclaration.graphModules())
    }
}
