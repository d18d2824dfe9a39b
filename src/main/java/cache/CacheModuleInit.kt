package cache

import app.widget.observer.IconWidgetObserver
import app.widget.observer.IconWidgetObserverImpl
import app.billing2.BillingRepository
import app.banner2.BannerRemoteDataSource
import app.banner2.BannerRepository
import app.context2.ContextHolder
import app.database.repository.DataRepository
import app.device.KeyboardLanguageProvider
import app.device.LocaleLanguageProvider
import app.device.VibratorChecker
import androidx.work.ListenableWorker
import app.definitions.GsonProvider
import app.di3.AppStateTrackerDefinition
import app.di3.SwitchedSingleDefinition
import app.locale.DefaultModuleProvider
import app.locale.ModuleProvider
import app.data.store.KeyValueStore
import com.google.gson.Gson
import app.di3.BannerDownloadDefinition
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.data.worker.DownloadBannerWorker
import org.koin.core.qualifier.named
import app.di3.ApplicationWidgetProviderFactory
import app.di3.AssetManagerHolderFactoryDefinition
import app.di3.ConsentDefinition
import app.di3.ContextHelperDefinition
import app.di3.CounterDefinition
import app.di3.DataRepositoryDefinition
import app.di3.DeviceVibratorCheckerDefinition
import app.di3.GsonAdapterFactory
import app.di3.InappItemPurchasedDataSourceDefinition
import app.di3.InputMethodLanguageProviderDefinition
import app.di3.KeyboardEditorRepositoryFactoryDefinition
import app.di3.KeyboardThemeEntityMapperFactory
import app.di3.LanguageSectionMapperFactoryDefinition
import app.di3.RatingComponentDefinition
import app.di3.ResourceProviderHolderFactoryDefinition
import app.di3.RewardedVideoRepositoryFactory
import app.di3.SectionSettingOrContextFactory
import app.di3.SwitchedFactoryDefinition2
import app.di3.SwitchedSingleDefinition2
import app.keyboard.template2.KeyboardEditorRepository
import app.keyboard.theme2.KeyboardThemeDbMapper
import app.keyboard.theme2.KeyboardThemeEntityMapper
import app.remoteconfig.RemoteConfigStorage
import app.service.state.ServiceLifecycle
import app.settings.language.LanguageSectionMapper
import app.state.Exchanger
import app.component.RatingComponent
import app.widget.resource.AssetManagerHolder
import app.widget.resource.ResourceProviderHolder
import app.widget3.WidgetProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import org.koin.core.definition.Definition
import org.koin.android.ext.koin.androidContext
import app.config.AndroidResourceProvider
import app.locale.ContextLanguageProvider
import app.locale.LanguageProvider
import app.locale.ResourceProvider
import app.state.Library
import app.state.Verifier
import app.widgets.data.XAppWidgetRepositoryImpl
import banner.GetBannerAlertFlow
import content.ContentUpdatingInteractor
import content.update.ContentUpdateListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ExceptionsEmitter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.AppDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.AppDataSourceImpl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ImageSaveProcessor
import repository.AdConfig
import app.keyboard.mapper.KeyboardUserThemeDomainMapper
import app.migration.MigrateDataFrom64To65AppVersionUseCaseImpl
import usecase.MigrateDataFrom64To65AppVersionUseCase
import app.di3.EmptyServiceFactory
import app.licensing.LicenseResultHandler
import license.LicenseCheckerHelper
import app.config.GlideImageBytesProvider
import app.config.RemoteBitmapProvider
import app.network.ConnectionStateRepository
import app.component.PinShortcutCreator
import app.component.WallpaperSetter
import app.config.ActivityHolder
import app.config.QuoteSource
import app.config.ResourceQuoteSource
import app.locale.ActivityAware
import app.wallpaper.WallpaperProvider
import app.wallpaper.WallpaperSaver
import keyboard.host.KeyboardHost
import org.koin.dsl.bind
import org.koin.dsl.binds
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import ads.consent.ConsentManager
import analytics4.Analytics
import app.di3.ImagePreloadFactory
import org.koin.android.ext.koin.androidApplication
import app.update.AppUpdateFlow
import app.update.FlexibleAppUpdateManagerImpl
import app.device.DeviceAppsInfoProvider
import app.device.DeviceAppsInfoProviderImpl
import app.banner3.GarmeLixController
import app.banner3.UrlUtils
import app.di3.SwitchedBannerDefinition
import app.di3.SwitchedServiceDefinition
import app.di3.SwitchedBillingDefinition
import webview.event.WebViewEventSource
import org.koin.core.module.Module

/**
 * The graph's module for the definitions that no other module registers: each type is bound to the
 * definition in app.di3 that builds it. Singles for the stores and holders the app shares,
 * factories where the definition's name says so.
 */
@Suppress("UNCHECKED_CAST")
class CacheModuleInit : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The dispatchers every view model and repository runs its work on.
        module.single { DispatcherProvider() }
        module.single<ModuleProvider> { DefaultModuleProvider() }
        // The one exception channel the view models' coroutine handlers publish on.
        module.single { ExceptionsEmitter() }
        module.single<ResourceProvider> { AndroidResourceProvider(androidContext()) }
        module.single<LanguageProvider> { ContextLanguageProvider(androidContext()) }
        module.single<layout.LatinLayoutInteractor> { get<app.loader.EnabledFontsStore>() as layout.LatinLayoutInteractor }
        module.single<AppDataSource> { AppDataSourceImpl(androidContext()) }
        module.single { ImageSaveProcessor() }
        // Maps the user's own keyboard themes to the domain theme (theme interactor, theme editor).
        module.factory { KeyboardUserThemeDomainMapper() }
        // The licence check (LVL stand-in) the main screen runs at start, with its result callback.
        module.factory<LicenseResultHandler>(definition = EmptyServiceFactory())
        module.single { LicenseCheckerHelper(androidContext(), get(), get()) }
        // Downloads the widgets' and wallpapers' remote images (Glide).
        module.single<RemoteBitmapProvider> { GlideImageBytesProvider(androidContext()) }
        module.single { ConnectionStateRepository(androidContext()) }
        // The current activity: set by the app state tracker, read by the ad providers.
        module.single { ActivityHolder() } binds arrayOf(ActivityAware::class, KeyboardHost.ActivityProvider::class)
        module.single<QuoteSource> { ResourceQuoteSource(androidContext()) }
        module.single<WallpaperSaver> { WallpaperSetter(androidContext()) }
        module.single<WallpaperProvider> { PinShortcutCreator(androidContext()) }
        // The consent form (settings, privacy) and the analytics backends (user id, events).
        module.single { ConsentManager(androidApplication()) }
        module.single<AnalyticsManager>(definition = ImagePreloadFactory(0) as Definition<AnalyticsManager>) bind Analytics::class
        // The installed apps the icon screens list, and the app list they are matched against.
        module.single<DeviceAppsInfoProvider> { DeviceAppsInfoProviderImpl(androidContext(), get(), get()) }
        module.single<IconWidgetObserver> { IconWidgetObserverImpl() }
        // The html banner dialog's collaborators (BannerDialogDefinition).
        module.factory<GarmeLixController>(definition = SwitchedBannerDefinition(1) as Definition<GarmeLixController>)
        module.single<UrlUtils>(definition = SwitchedServiceDefinition(1) as Definition<UrlUtils>)
        module.factory<WebViewEventSource>(definition = SwitchedBillingDefinition(1) as Definition<WebViewEventSource>)
        module.factory { GetBannerAlertFlow(get()) }
        // The X widgets repository (clock, weather, xpanel) on the x_appwidget table.
        // The same instance is TimeChangeReceiver's widget updater (Verifier).
        module.single<AdConfig> { XAppWidgetRepositoryImpl(get(), get()) } binds arrayOf(Verifier::class)
        module.single<Library>(definition = BannerDownloadDefinition(0) as Definition<Library>)
        // The content updater is registered as ContentUpdateListener; the same instance answers
        // for ContentUpdatingInteractor.
        module.single<ContentUpdatingInteractor> { get<ContentUpdateListener>() as ContentUpdatingInteractor }
        // ThemesTabModule registers the 64-to-65 migration under its class; the main screen asks for
        // the use case.
        module.factory<MigrateDataFrom64To65AppVersionUseCase> { get<MigrateDataFrom64To65AppVersionUseCaseImpl>() }
        module.single<Gson>(definition = GsonProvider(1) as Definition<Gson>)
        module.single<KeyValueStore>(definition = SwitchedSingleDefinition(1) as Definition<KeyValueStore>)
        module.single<ServiceLifecycle>(definition = AppStateTrackerDefinition() as Definition<ServiceLifecycle>)
        module.factory<WidgetProvider>(definition = ApplicationWidgetProviderFactory() as Definition<WidgetProvider>)
        module.factory<AssetManagerHolder>(definition = AssetManagerHolderFactoryDefinition() as Definition<AssetManagerHolder>)
        module.single<LocaleLanguageProvider>(definition = ContextHelperDefinition() as Definition<LocaleLanguageProvider>)
        module.single<RemoteConfigStorage>(definition = CounterDefinition() as Definition<RemoteConfigStorage>)
        module.single<DataRepository>(definition = DataRepositoryDefinition() as Definition<DataRepository>)
        module.single<VibratorChecker>(definition = DeviceVibratorCheckerDefinition() as Definition<VibratorChecker>)
        module.factory<KeyboardThemeDbMapper>(definition = GsonAdapterFactory() as Definition<KeyboardThemeDbMapper>)
        module.single<BillingRepository>(definition = InappItemPurchasedDataSourceDefinition() as Definition<BillingRepository>)
        module.single<KeyboardLanguageProvider>(definition = InputMethodLanguageProviderDefinition() as Definition<KeyboardLanguageProvider>)
        module.factory<KeyboardEditorRepository>(definition = KeyboardEditorRepositoryFactoryDefinition() as Definition<KeyboardEditorRepository>)
        module.factory<KeyboardThemeEntityMapper>(definition = KeyboardThemeEntityMapperFactory() as Definition<KeyboardThemeEntityMapper>)
        module.factory<LanguageSectionMapper>(definition = LanguageSectionMapperFactoryDefinition() as Definition<LanguageSectionMapper>)
        module.single<RatingComponent>(definition = RatingComponentDefinition() as Definition<RatingComponent>)
        module.factory<ResourceProviderHolder>(definition = ResourceProviderHolderFactoryDefinition() as Definition<ResourceProviderHolder>)
        module.factory<Exchanger>(definition = RewardedVideoRepositoryFactory() as Definition<Exchanger>)
        // The switched definitions: the kind picks what each one builds.
        module.single<AppUpdateManager>(definition = ConsentDefinition(1) as Definition<AppUpdateManager>)
        // The in-app update flow the main screen and the tabs follow, on the Play update manager.
        module.single<AppUpdateFlow> { FlexibleAppUpdateManagerImpl(get(), get()) }
        module.factory<ContextHolder>(definition = SectionSettingOrContextFactory(1) as Definition<ContextHolder>)
        module.factory<BannerRemoteDataSource>(definition = SwitchedFactoryDefinition2(1) as Definition<BannerRemoteDataSource>)
        module.single<BannerRepository>(definition = SwitchedSingleDefinition2(1) as Definition<BannerRepository>)
        // The banner download worker, built by workers.AppWorkerFactory under its class name.
        module.factory<ListenableWorker>(named(DownloadBannerWorker::class.java.name), definition = BannerDownloadDefinition(1) as Definition<ListenableWorker>)
    }
}
