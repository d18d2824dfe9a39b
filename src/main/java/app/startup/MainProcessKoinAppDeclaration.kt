/*
 * Supplies Koin's start-up lambda for the main process. invoke first sets the context, then
 * registers the shared graphModules list plus the view model and screen modules.
 * OtherProcessKoinAppDeclaration reuses graphModules, so a module added to that list reaches both
 * processes. A module added only in invoke stays in the main process.
 */
package app.startup

import android.content.Context
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.startup.KoinGraphInitializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.Module

/**
 * The main process's KoinAppDeclaration: the application context and every module of the graph.
 */
class MainProcessKoinAppDeclaration(
    private val context: Context,
    private val initializer: KoinGraphInitializer,
) : (KoinApplication) -> Unit {

    override fun invoke(koinApp: KoinApplication) {
        // Uses applicationContext rather than the context passed in, so definitions built from
        // androidContext() hold the application.
        koinApp.androidContext(context.applicationContext)
        // The lists are joined with +, so graphModules come first and the screen modules after
        // them, in the order written.
        koinApp.modules(
            graphModules() + app.di3.ViewModelModule.viewModelModule +
                cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.garmeLixModule +
                cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.inapp_banner.keyboard.inappBannerModule +
                cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.selectPhotoModule +
                cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.cartoonModule +
                cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.highlightsModule +
                cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.rewardedScreensModule +
                cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontsScreensModule +
                cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.billingViewModelModule +
                cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen.mainScreenModule +
                cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.storiesModule,
        )
    }

    companion object {
        /** The modules both processes load; the main process adds the screens' view models. */
        @JvmStatic
        fun graphModules(): List<Module> = listOf(
            KoinGraphInitializer.buildAppConfig(),
            app.di.AppModules.appModule,
            app.di.core.appModule,
            app.di.AppModules.dataStoreModule,
            app.di3.KoinModules.factoryModule,
            app.di3.KoinModules.fontsModule,
            app.di3.KoinModules.cacheModule,
            app.di3.AppModules.utilsModule,
            app.di3.CoreModule.module,
            app.di3.ModuleDefinitions.appModulesDefinition,
            app.di3.ModuleDefinitions.dressingDefinition,
            app.di3.ModuleDefinitions.migrationDefinition,
            app.di3.ModuleDefinitions.stateHoldersDefinition,
            app.di3.ModuleDefinitions.widgetsDefinition,
            app.di3.walletPreferencesModule(),
            // The rewarded defaults the remote config falls back to (RemoteConfigDataSourceImpl):
            // 24 unlocked hours, 3 contents, 3 unicode fonts, 1 widget.
            app.di.modules.preferencesModule(24, 3, 3, 1),
            app.di4.AppModule,
            di.AppModules.module,
            ui.keyboard.themes.ThemesTabModule,
            keyboard.service.textInputModule,
            cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.newContentModule,
        )
    }
}
