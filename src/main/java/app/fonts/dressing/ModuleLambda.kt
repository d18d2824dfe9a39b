/*
 * One Function1 class serves three unrelated lambdas, chosen by kind: reading a LayoutHolder's
 * layoutGroup, registering a batch of Koin definitions into a Module, or turning a Sequence into
 * its iterator. The caller must pass a value of the type that the chosen kind casts to. A value of
 * another type makes the cast throw ClassCastException. Kind 1 is run for its side effects and
 * returns Unit. The other kinds return a value.
 */
package app.fonts.dressing

import common.SharedService
import org.koin.core.definition.Definition
import usecase.IsKeyboardInstalledUseCase
import app.keyboard.theme3.FetchAndDownloadKeywordsUseCase
import callback.KeyValueWriter
import app.keyboard.theme3.LoadAndSaveContentLocalizationValuesUseCase
import app.keyboard.theme3.LoadAndUpdateRaldeVanUseCase
import callback.PreviewExistenceChecker
import app.keyboard.theme3.ThemeConfigResolver
import app.di3.BannerDialogDefinition
import app.di3.OnboardingShownCheckerDefinition
import app.di3.ComposerDependenciesFactory
import app.di3.DownloadKeyboardThemeContentUseCaseFactory
import di.GetInterstitialEventsStatsDefinition
import app.di3.MarkOnboardingShownDefinition
import di.InterstitialStatsMapperDefinition
import app.di3.ServiceWatcherFactory as InterstitialStatsProviderDefinition
import di.InterstitialStatsStoreDefinition
import app.di3.LoadRaldeVanDefinition
import app.di3.SwitchedFactoryDefinition2 as LoggerDefinition
import app.di3.KeyboardThemeDownloadedDataAvailabilityUseCaseFactory
import app.di3.SessionControllerFactory
import di.SharedServiceDefinition
import app.di3.StoreDependenciesFactory
import app.di3.SwitchedFactoryDefinition
import app.di3.SwitchedSingleDefinition
import app.di3.ThemeConfigResolverFactory
import ui.keyboard.themes.ThemesTabDefinition
import app.di3.OnboardingShownMarkerDefinition
import callback.BooleanProvider
import app.keyboard.theme3.DownloadKeyboardThemeContentUseCase
import callback.InputProcessor
import app.migration.KeyboardThemeIdMigrationUseCase
import keyboardsettings.ResetKeyboardSettingsUseCase as Logger
import callback.SuspendAction
import callback.UnitProvider
import app.ads.interstitial.GetInterstitialEventsStats
import app.ads.interstitial.ThrottlingTimeAdsUseCase as InterstitialStatsCache
import app.ads.interstitial.ResetInterstitialCounter as InterstitialStatsMapper
import app.ads.interstitial.IsInterstitialAdShowEnabledUseCase as InterstitialStatsProvider
import app.ads.interstitial.LastShownTime as InterstitialStatsStore
import app.keyboard.LayoutHolder
import org.koin.core.module.Module
import app.keyboard.theme3.SelectUserKeyboardThemeContentAfterCreatingUseCase
import app.di3.SyncWorkerFactory

// Several small lambdas sharing one class; kind selects which one runs.
@Suppress("UNCHECKED_CAST")
class ModuleLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Any kind other than 0 or 1, negative ones included, goes to the Sequence branch. For
     * example, kind 7 with sequenceOf(1, 2) returns an iterator over 1 and then 2.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as LayoutHolder).layoutGroup
        1 -> {
            // Every definition below is added to the module that is passed in. Calling this again
            // on the same module adds each one a second time.
            val module = value as Module
            // The cast to Definition is unchecked and is not verified here. An instance of the
            // wrong type would only fail later, where the resolved value is used.
            module.factory<LoadAndSaveContentLocalizationValuesUseCase>(definition = BannerDialogDefinition(0) as Definition<LoadAndSaveContentLocalizationValuesUseCase>)
            module.factory<LoadAndUpdateRaldeVanUseCase>(definition = LoadRaldeVanDefinition())
            module.factory<FetchAndDownloadKeywordsUseCase>(definition = ComposerDependenciesFactory())
            module.factory<PreviewExistenceChecker>(definition = KeyboardThemeDownloadedDataAvailabilityUseCaseFactory())
            module.factory<DownloadKeyboardThemeContentUseCase>(definition = DownloadKeyboardThemeContentUseCaseFactory())
            module.factory<ThemeConfigResolver>(definition = ThemeConfigResolverFactory())
            module.factory<KeyValueWriter>(definition = SessionControllerFactory())
            module.factory<SuspendAction>(definition = ThemesTabDefinition())
            module.factory<KeyboardThemeIdMigrationUseCase>(definition = SyncWorkerFactory())
            // These kind-0 switched definitions are cast without checks in the same way.
            module.factory<SelectUserKeyboardThemeContentAfterCreatingUseCase>(definition = SwitchedFactoryDefinition(0) as Definition<SelectUserKeyboardThemeContentAfterCreatingUseCase>)
            module.factory<IsKeyboardInstalledUseCase>(definition = SwitchedSingleDefinition(0) as Definition<IsKeyboardInstalledUseCase>)
            module.factory<Logger>(definition = LoggerDefinition(0) as Definition<Logger>)
            module.factory<SharedService>(definition = SharedServiceDefinition(0))
            // The three interstitial stats types registered with single are built once and shared
            // by every lookup in the module. The factory entries around them build a new instance
            // each time they are resolved.
            module.single<InterstitialStatsStore>(definition = InterstitialStatsStoreDefinition(0))
            module.single<InterstitialStatsProvider>(definition = InterstitialStatsProviderDefinition())
            module.single<InterstitialStatsCache>(definition = StoreDependenciesFactory())
            module.factory<InterstitialStatsMapper>(definition = InterstitialStatsMapperDefinition())
            module.factory<GetInterstitialEventsStats>(definition = GetInterstitialEventsStatsDefinition())
            // This entry is also an unchecked cast, so a type mismatch would only show up when the
            // InputProcessor is used.
            module.factory<InputProcessor>(definition = MarkOnboardingShownDefinition() as Definition<InputProcessor>)
            module.factory<BooleanProvider>(definition = OnboardingShownCheckerDefinition())
            module.factory<UnitProvider>(definition = OnboardingShownMarkerDefinition())
            // Returns Unit so the branch fits the Any? return type; the registrations are the only
            // effect.
            Unit
        }

        else -> (value as Sequence<*>).iterator()
    }
}
