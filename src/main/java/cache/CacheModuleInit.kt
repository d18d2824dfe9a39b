package cache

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
import app.wallpaper.WallpaperSession
import app.widget.resource.AssetManagerHolder
import app.widget.resource.ResourceProviderHolder
import app.widget3.WidgetProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import org.koin.core.definition.Definition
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
        module.single<ModuleProvider> { DefaultModuleProvider() }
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
        module.single<WallpaperSession>(definition = RatingComponentDefinition() as Definition<WallpaperSession>)
        module.factory<ResourceProviderHolder>(definition = ResourceProviderHolderFactoryDefinition() as Definition<ResourceProviderHolder>)
        module.factory<Exchanger>(definition = RewardedVideoRepositoryFactory() as Definition<Exchanger>)
        // The switched definitions: the kind picks what each one builds.
        module.single<AppUpdateManager>(definition = ConsentDefinition(1) as Definition<AppUpdateManager>)
        module.factory<ContextHolder>(definition = SectionSettingOrContextFactory(1) as Definition<ContextHolder>)
        module.factory<BannerRemoteDataSource>(definition = SwitchedFactoryDefinition2(1) as Definition<BannerRemoteDataSource>)
        module.single<BannerRepository>(definition = SwitchedSingleDefinition2(1) as Definition<BannerRepository>)
        // The banner download worker, built by workers.AppWorkerFactory under its class name.
        module.factory<ListenableWorker>(named(DownloadBannerWorker::class.java.name), definition = BannerDownloadDefinition(1) as Definition<ListenableWorker>)
    }
}
