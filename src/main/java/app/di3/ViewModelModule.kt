/*
 * Builds each screen's view model by hand: each nested class below is a two-argument function from
 * a Koin Scope and a ParametersHolder to one view model type, which is the shape Koin uses for a
 * definition lambda. Inside invoke, every constructor argument is resolved from scope at call time
 * and none comes from params. A lookup either names its class key with a null qualifier and null
 * parameters, or is a bare reified get() whose type Koin infers from the constructor parameter it
 * fills. The factory classes hold no fields, so the order in which they are called does not
 * matter.
 */
package app.di3

import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.core.parameter.ParametersHolder
import app.actions.ExceptionObserver
import app.actions.JoinStateObserver
import app.actions.JoinStateSource
import app.binding.IconPacksTabViewModel
import app.catalog.ui.CatalogTabsContainerViewModel
import app.data.store.KeyValueStore
import app.dao.ContentDao
import app.font2.FontLocalDataSource
import app.history.HistoryViewModel
import app.join.JoinViewModel
import app.keyboard.buttonpreset.KeyboardThemeEditorKeysViewModel
import app.keyboard.interactor.KeyboardThemeInteractor
import app.keyboard.theme5.ThemeDraftRepository
import app.loader.FontCatalogSource
import app.loader.FontFamilySource
import app.loader.LayoutCatalog
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.repository.LocalizationRepository
import app.remoteconfig.RemoteConfigStorage
import app.sdk.widget.OnWidgetPinnedObserver
import app.service.state.ConnectionState
import app.service.state.KeyboardEditorRepository
import app.settings.language.LanguageSectionMapper
import app.state.AdHost
import app.state.Catalog
import app.state.ScreenController
import app.state.Labeled
import app.state.Library
import app.state.RequestSource
import app.state.SessionManager
import app.state.StepRepository
import app.state.Storage
import app.state.Toggleable
import app.widget.resource.AssetManagerHolder
import app.widgets.WidgetsTabViewModel
import app.domain.mandatory.MandatoryEventsInteractor
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import ads.consent.ConsentManager
import app.ads.interstitial.GetInterstitialEventsStats
import ads.rewarded.RewardedAdActivityViewModel
import analytics.interactor.AnalyticsTracker
import analytics4.Analytics
import callback.KeyValueWriter
import callback.PreviewExistenceChecker
import content.update.ContentUpdateListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.SplashViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.CoinsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.KeyboardThemeEditorSelectBackgroundViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.DevSettingsViewModel as SettingsScreenViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages.KeyboardSettingsLanguagesViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.layout.KeyboardLatinLayoutViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.sections.KeyboardSettingsSectionsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.SetupKeyboardViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.KeyboardUserTestChatViewModel
import effects.KeyboardThemeEditorEffectsViewModel
import keyboard.unicodefonts.viewmodel.KeyboardUnicodeFontsViewModel
import settings.stickers.KeyboardSettingsStickersViewModel
import theme.tab.ThemesTabViewModel

/**
 * Регистрация всех ViewModel. Factory для каждого ViewModel с полными зависимостями.
 */
object ViewModelModule {

    @JvmField
    val viewModelModule = module(moduleDeclaration = AppModule())

/**
 * Builds SplashViewModel from nine values fetched through scope. Every invoke calls the
 * constructor again, so each call returns a new instance and nothing is cached in the factory.
 */
internal class SplashFactory : Function2<Scope, ParametersHolder, SplashViewModel> {
    // Arguments are positional, so the compiler checks each cast type against the SplashViewModel
    // parameter at the same position. Each scope.get with a null qualifier asks for the
    // unqualified definition of that class. Koin throws rather than returning null when no such
    // definition exists, so a missing binding fails here, at creation time.
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): SplashViewModel = SplashViewModel(
        scope.get(StepRepository::class, null, null) as StepRepository,
        scope.get(SessionManager::class, null, null) as SessionManager,
        scope.get(LocalizationRepository::class, null, null) as LocalizationRepository,
        scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        scope.get(KeyValueStore::class, null, null) as KeyValueStore,
        scope.get(RemoteConfigStorage::class, null, null) as RemoteConfigStorage,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        scope.get(AdHost::class, null, null) as AdHost,
        scope.get(ResourceProvider::class, null, null) as ResourceProvider,
    )
}

/**
 * TutorialFactory builds SetupKeyboardViewModel from four scope lookups and reads nothing from
 * params, so callers cannot pass per-screen values through it.
 */
class TutorialFactory : Function2<Scope, ParametersHolder, SetupKeyboardViewModel> {
    /**
     * Koin resolves the lookups one after another in argument order, so if an earlier lookup
     * throws, the later ones are never attempted.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): SetupKeyboardViewModel = SetupKeyboardViewModel(
        scope.get(ConnectionState::class, null, null) as ConnectionState,
        scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        scope.get(StepRepository::class, null, null) as StepRepository,
    )
}

/**
 * MainTabsFactory builds MainTabsViewModel, mixing named and positional arguments.
 */
class MainTabsFactory : Function2<Scope, ParametersHolder, MainTabsViewModel> {
    /**
     * Kotlin allows a positional argument after a named one only when each named argument sits in
     * its own declared slot. So savedStateHandle and resourceProvider must stay first and second,
     * and appUpdateInstallerManager must stay seventh, or the code stops compiling. The bare
     * scope.get() calls infer their type from the parameter they fill, so changing that
     * parameter's type silently changes which definition is fetched.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): MainTabsViewModel = MainTabsViewModel(
        savedStateHandle = scope.get(androidx.lifecycle.SavedStateHandle::class, null, null) as androidx.lifecycle.SavedStateHandle,
        resourceProvider = scope.get(ResourceProvider::class, null, null) as ResourceProvider,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        scope.get(SessionManager::class, null, null) as SessionManager,
        scope.get(LocalizationRepository::class, null, null) as LocalizationRepository,
        scope.get(),
        appUpdateInstallerManager = scope.get(),
        scope.get(AdHost::class, null, null) as AdHost,
    )
}

/**
 * KeyboardTabFactory builds KeyboardThemesTabViewModel from twelve arguments, seven of them
 * resolved by type inference alone.
 */
internal class KeyboardTabFactory : Function2<Scope, ParametersHolder, KeyboardThemesTabViewModel> {
    /**
     * Positional arguments follow savedStateHandle (first) and keyboardThemeInteractor (fifth), so
     * both must keep those positions. resourceProvider is last and has no such constraint. The
     * seven bare scope.get() calls resolve whatever types the matching constructor parameters
     * declare, which cannot be read from this code.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): KeyboardThemesTabViewModel = KeyboardThemesTabViewModel(
        savedStateHandle = scope.get(androidx.lifecycle.SavedStateHandle::class, null, null) as androidx.lifecycle.SavedStateHandle,
        scope.get(ContentUpdateListener::class, null, null) as ContentUpdateListener,
        scope.get(),
        scope.get(),
        keyboardThemeInteractor = scope.get(KeyboardThemeInteractor::class, null, null) as KeyboardThemeInteractor,
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        resourceProvider = scope.get(ResourceProvider::class, null, null) as ResourceProvider,
    )
}

/**
 * Builds the catalog tabs container's CatalogTabsContainerViewModel, a different class from the
 * PreviewViewModel EmptyStateFactory builds.
 */
class ThemeListFactory : Function2<Scope, ParametersHolder, CatalogTabsContainerViewModel> {
    /**
     * All three arguments are named, so their order here need not follow the constructor. The view
     * model receives only the saved state handle, the analytics tracker and the ad host, with no
     * content or catalog source from scope.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): CatalogTabsContainerViewModel = CatalogTabsContainerViewModel(
        savedState = scope.get(androidx.lifecycle.SavedStateHandle::class, null, null) as androidx.lifecycle.SavedStateHandle,
        analyticInteractor = scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        adsInteractor = scope.get(AdHost::class, null, null) as AdHost,
    )
}

/**
 * EmptyStateFactory builds app.keyboard.event.PreviewViewModel, written out by its full name
 * because that class is not imported.
 */
class EmptyStateFactory : Function2<Scope, ParametersHolder, app.keyboard.event.PreviewViewModel> {
    /**
     * Ignores both scope and params and calls the no-argument constructor. It therefore never
     * fails on a missing Koin definition, and each call yields an instance with nothing injected.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): app.keyboard.event.PreviewViewModel = app.keyboard.event.PreviewViewModel()
}

/**
 * FontsFactory builds FontsDressingTabViewModel from nine positional arguments.
 */
class FontsFactory : Function2<Scope, ParametersHolder, FontsDressingTabViewModel> {
    /**
     * The compiler matches each cast type to the parameter at the same position, and the final
     * bare scope.get() takes its type from the ninth constructor parameter. Storage and Library
     * are looked up with the same unqualified keys that ExportFactory uses, so both view models
     * get whatever definition Koin holds for each of those types.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): FontsDressingTabViewModel = FontsDressingTabViewModel(
        scope.get(Library::class, null, null) as Library,
        scope.get(SessionManager::class, null, null) as SessionManager,
        scope.get(RequestSource::class, null, null) as RequestSource,
        scope.get(Storage::class, null, null) as Storage,
        scope.get(ScreenController::class, null, null) as ScreenController,
        scope.get(ConnectionState::class, null, null) as ConnectionState,
        scope.get(AdHost::class, null, null) as AdHost,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        scope.get(),
    )
}

/**
 * KeyboardAltTabFactory passes exactly the same arguments in the same order as KeyboardTabFactory,
 * so any change to KeyboardThemesTabViewModel's constructor has to be made in both.
 */
internal class KeyboardAltTabFactory : Function2<Scope, ParametersHolder, KeyboardThemesTabViewModel> {
    /**
     * The positional rule from KeyboardTabFactory holds here too: savedStateHandle (first) and
     * keyboardThemeInteractor (fifth) must keep their slots because unnamed arguments follow them.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): KeyboardThemesTabViewModel = KeyboardThemesTabViewModel(
        savedStateHandle = scope.get(androidx.lifecycle.SavedStateHandle::class, null, null) as androidx.lifecycle.SavedStateHandle,
        scope.get(ContentUpdateListener::class, null, null) as ContentUpdateListener,
        scope.get(),
        scope.get(),
        keyboardThemeInteractor = scope.get(KeyboardThemeInteractor::class, null, null) as KeyboardThemeInteractor,
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        resourceProvider = scope.get(ResourceProvider::class, null, null) as ResourceProvider,
    )
}

/**
 * ReviewFactory builds ThemesTabViewModel from five lookups, and ReviewAltFactory below repeats it
 * argument for argument.
 */
class ReviewFactory : Function2<Scope, ParametersHolder, ThemesTabViewModel> {
    /**
     * Only savedStateHandle is named, and four positional arguments follow it, so it must stay
     * first. The other four are checked by position against the constructor's second through fifth
     * parameters.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ThemesTabViewModel = ThemesTabViewModel(
        savedStateHandle = scope.get(androidx.lifecycle.SavedStateHandle::class, null, null) as androidx.lifecycle.SavedStateHandle,
        scope.get(ContentUpdateListener::class, null, null) as ContentUpdateListener,
        scope.get(FontCatalogSource::class, null, null) as FontCatalogSource,
        scope.get(AdHost::class, null, null) as AdHost,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
    )
}

/**
 * ReviewAltFactory produces the same output as ReviewFactory, so any change to
 * ThemesTabViewModel's constructor must be mirrored in both.
 */
class ReviewAltFactory : Function2<Scope, ParametersHolder, ThemesTabViewModel> {
    /**
     * Every lookup uses a null qualifier, so this factory and ReviewFactory receive the same
     * unqualified FontCatalogSource definition, and nothing here makes the two inject differently.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ThemesTabViewModel = ThemesTabViewModel(
        savedStateHandle = scope.get(androidx.lifecycle.SavedStateHandle::class, null, null) as androidx.lifecycle.SavedStateHandle,
        scope.get(ContentUpdateListener::class, null, null) as ContentUpdateListener,
        scope.get(FontCatalogSource::class, null, null) as FontCatalogSource,
        scope.get(AdHost::class, null, null) as AdHost,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
    )
}

/**
 * WidgetsFactory builds WidgetsTabViewModel from eight arguments.
 */
class WidgetsFactory : Function2<Scope, ParametersHolder, WidgetsTabViewModel> {
    /**
     * savedStateHandle (first), resourceProvider (third) and onWidgetPinnedObserver (seventh) are
     * named, and positional arguments follow each of them, so all three must keep those positions.
     * The bare scope.get() in sixth place resolves by its inferred parameter type. The final
     * RequestSource lookup uses the same key as FontsFactory and SettingsScreenFactory.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): WidgetsTabViewModel = WidgetsTabViewModel(
        savedStateHandle = scope.get(androidx.lifecycle.SavedStateHandle::class, null, null) as androidx.lifecycle.SavedStateHandle,
        scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        resourceProvider = scope.get(ResourceProvider::class, null, null) as ResourceProvider,
        scope.get(AdHost::class, null, null) as AdHost,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        scope.get(),
        onWidgetPinnedObserver = scope.get(OnWidgetPinnedObserver::class, null, null) as OnWidgetPinnedObserver,
        scope.get(RequestSource::class, null, null) as RequestSource,
    )
}

/**
 * AccountFactory builds KeyboardThemeEditorEffectsViewModel, using the same four lookups in the
 * same order as NotificationsFactory.
 */
class AccountFactory : Function2<Scope, ParametersHolder, KeyboardThemeEditorEffectsViewModel> {
    /**
     * All arguments are positional, so their order follows the constructor. NotificationsFactory
     * also requests ThemeDraftRepository. Whether the effects and keys editors share one draft
     * object depends on how Koin defines that type, not on this code.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): KeyboardThemeEditorEffectsViewModel = KeyboardThemeEditorEffectsViewModel(
        scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        scope.get(ThemeDraftRepository::class, null, null) as ThemeDraftRepository,
        scope.get(LayoutCatalog::class, null, null) as LayoutCatalog,
        scope.get(ExceptionObserver::class, null, null) as ExceptionObserver,
    )
}

/**
 * NotificationsFactory builds KeyboardThemeEditorKeysViewModel, and its first four arguments match
 * AccountFactory's in order.
 */
internal class NotificationsFactory : Function2<Scope, ParametersHolder, KeyboardThemeEditorKeysViewModel> {
    /**
     * resourceProvider is named but comes last, so it places no constraint on the four positional
     * arguments before it.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): KeyboardThemeEditorKeysViewModel = KeyboardThemeEditorKeysViewModel(
        scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        scope.get(ThemeDraftRepository::class, null, null) as ThemeDraftRepository,
        scope.get(LayoutCatalog::class, null, null) as LayoutCatalog,
        scope.get(ExceptionObserver::class, null, null) as ExceptionObserver,
        resourceProvider = scope.get(ResourceProvider::class, null, null) as ResourceProvider,
    )
}

/**
 * AboutFactory builds KeyboardSettingsStickersViewModel from five positional lookups.
 */
class AboutFactory : Function2<Scope, ParametersHolder, KeyboardSettingsStickersViewModel> {
    /**
     * Within this object, only this factory requests AssetManagerHolder and Catalog. Like every
     * other key here, each needs an unqualified definition, or creation throws.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): KeyboardSettingsStickersViewModel = KeyboardSettingsStickersViewModel(
        scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        scope.get(ExceptionObserver::class, null, null) as ExceptionObserver,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        scope.get(AssetManagerHolder::class, null, null) as AssetManagerHolder,
        scope.get(Catalog::class, null, null) as Catalog,
    )
}

/**
 * SelectBackgroundFactory builds KeyboardThemeEditorSelectBackgroundViewModel.
 */
class SelectBackgroundFactory : Function2<Scope, ParametersHolder, KeyboardThemeEditorSelectBackgroundViewModel> {
    /**
     * It uses five positional arguments. Unlike AccountFactory and NotificationsFactory, it takes
     * no ThemeDraftRepository, and it adds AnalyticsTracker and AdHost next to LayoutCatalog.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): KeyboardThemeEditorSelectBackgroundViewModel = KeyboardThemeEditorSelectBackgroundViewModel(
        scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        scope.get(LayoutCatalog::class, null, null) as LayoutCatalog,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        scope.get(AdHost::class, null, null) as AdHost,
        scope.get(ExceptionObserver::class, null, null) as ExceptionObserver,
    )
}

/**
 * PrivacyFactory builds KeyboardUnicodeFontsViewModel.
 */
class PrivacyFactory : Function2<Scope, ParametersHolder, KeyboardUnicodeFontsViewModel> {
    /**
     * It makes four positional lookups, and Library is the same unqualified key that FontsFactory
     * and ExportFactory resolve.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): KeyboardUnicodeFontsViewModel = KeyboardUnicodeFontsViewModel(
        scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        scope.get(ExceptionObserver::class, null, null) as ExceptionObserver,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        scope.get(Library::class, null, null) as Library,
    )
}

/**
 * LayoutFactory builds KeyboardLatinLayoutViewModel without naming any dependency type.
 */
class LayoutFactory : Function2<Scope, ParametersHolder, KeyboardLatinLayoutViewModel> {
    /**
     * All four arguments are bare scope.get() calls, so each requested type comes only from the
     * constructor's parameter types. This code alone does not show which definitions are used, and
     * changing a parameter type moves the lookup with it.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): KeyboardLatinLayoutViewModel = KeyboardLatinLayoutViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}

/**
 * HistoryFactory builds HistoryViewModel from two named lookups.
 */
class HistoryFactory : Function2<Scope, ParametersHolder, HistoryViewModel> {
    /**
     * Both arguments are named, so they may appear in any order. The view model gets only
     * ModuleProvider and AnalyticsTracker.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): HistoryViewModel = HistoryViewModel(
        moduleProvider = scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        analyticsTracker = scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
    )
}

/**
 * SectionsFactory builds KeyboardSettingsSectionsViewModel.
 */
class SectionsFactory : Function2<Scope, ParametersHolder, KeyboardSettingsSectionsViewModel> {
    /**
     * Only the first argument, ExceptionObserver, has an explicit key. The other four rely
     * entirely on the types inferred from their constructor parameters.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): KeyboardSettingsSectionsViewModel = KeyboardSettingsSectionsViewModel(
        scope.get(ExceptionObserver::class, null, null) as ExceptionObserver,
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}

/**
 * LanguagesFactory builds KeyboardSettingsLanguagesViewModel.
 */
class LanguagesFactory : Function2<Scope, ParametersHolder, KeyboardSettingsLanguagesViewModel> {
    /**
     * The second and fifth arguments are bare scope.get() calls resolved by inferred type. Within
     * this object, LanguageSectionMapper is looked up only here.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): KeyboardSettingsLanguagesViewModel = KeyboardSettingsLanguagesViewModel(
        scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        scope.get(),
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        scope.get(LanguageSectionMapper::class, null, null) as LanguageSectionMapper,
        scope.get(),
    )
}

/**
 * TutorialStepFactory builds IconPacksTabViewModel, and TutorialStepAltFactory below does the same
 * with identical arguments.
 */
class TutorialStepFactory : Function2<Scope, ParametersHolder, IconPacksTabViewModel> {
    /**
     * savedStateHandle is named and must stay first because positional arguments follow it.
     * FontFamilySource takes the third slot, where ReviewFactory's otherwise matching list has
     * FontCatalogSource.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IconPacksTabViewModel = IconPacksTabViewModel(
        savedStateHandle = scope.get(androidx.lifecycle.SavedStateHandle::class, null, null) as androidx.lifecycle.SavedStateHandle,
        scope.get(ContentUpdateListener::class, null, null) as ContentUpdateListener,
        scope.get(FontFamilySource::class, null, null) as FontFamilySource,
        scope.get(AdHost::class, null, null) as AdHost,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
    )
}

/**
 * TutorialStepAltFactory repeats TutorialStepFactory argument for argument, so both must change
 * together whenever IconPacksTabViewModel's constructor changes.
 */
class TutorialStepAltFactory : Function2<Scope, ParametersHolder, IconPacksTabViewModel> {
    /**
     * It makes the same five unqualified lookups, so nothing distinguishes instances built here
     * from those built by TutorialStepFactory.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IconPacksTabViewModel = IconPacksTabViewModel(
        savedStateHandle = scope.get(androidx.lifecycle.SavedStateHandle::class, null, null) as androidx.lifecycle.SavedStateHandle,
        scope.get(ContentUpdateListener::class, null, null) as ContentUpdateListener,
        scope.get(FontFamilySource::class, null, null) as FontFamilySource,
        scope.get(AdHost::class, null, null) as AdHost,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
    )
}

/**
 * JoinFactory builds JoinViewModel.
 */
class JoinFactory : Function2<Scope, ParametersHolder, JoinViewModel> {
    /**
     * It makes five positional lookups, requesting both JoinStateSource and JoinStateObserver.
     * KeyValueStore is the same key that SplashFactory, CoinsFactory and SettingsFactory resolve.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): JoinViewModel = JoinViewModel(
        scope.get(SessionManager::class, null, null) as SessionManager,
        scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        scope.get(KeyValueStore::class, null, null) as KeyValueStore,
        scope.get(JoinStateSource::class, null, null) as JoinStateSource,
        scope.get(JoinStateObserver::class, null, null) as JoinStateObserver,
    )
}

/**
 * CoinsFactory builds CoinsViewModel from nine arguments.
 */
class CoinsFactory : Function2<Scope, ParametersHolder, CoinsViewModel> {
    /**
     * resourceProvider is named in sixth place with three positional arguments after it, so it
     * must stay sixth. Within this object, Toggleable is requested only by this factory.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): CoinsViewModel = CoinsViewModel(
        scope.get(ScreenController::class, null, null) as ScreenController,
        scope.get(AdHost::class, null, null) as AdHost,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        scope.get(SessionManager::class, null, null) as SessionManager,
        resourceProvider = scope.get(ResourceProvider::class, null, null) as ResourceProvider,
        scope.get(KeyValueStore::class, null, null) as KeyValueStore,
        scope.get(ExceptionObserver::class, null, null) as ExceptionObserver,
        scope.get(Toggleable::class, null, null) as Toggleable,
    )
}

/**
 * WalletFactory builds ToolbarCoinsBalanceViewModel from just SessionManager and ScreenController.
 */
internal class WalletFactory : Function2<Scope, ParametersHolder, ToolbarCoinsBalanceViewModel> {
    /**
     * Both arguments are positional. CoinsFactory resolves the same two keys, so the toolbar
     * balance and the coins screen both see whatever those definitions supply.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ToolbarCoinsBalanceViewModel = ToolbarCoinsBalanceViewModel(
        scope.get(SessionManager::class, null, null) as SessionManager,
        scope.get(ScreenController::class, null, null) as ScreenController,
    )
}

/**
 * Builds RewardedAdActivityViewModel. It fetches both Storage and Library, the same keys
 * FontsFactory passes as fontWriteRepository and fontRepository.
 */
class ExportFactory : Function2<Scope, ParametersHolder, RewardedAdActivityViewModel> {
    /**
     * Every argument is named, so their order is free. What gets injected is decided by the key
     * class in each get, not by the parameter name it is bound to.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): RewardedAdActivityViewModel = RewardedAdActivityViewModel(
        dispatcherProvider = scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        analytic = scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        adsInteractor = scope.get(AdHost::class, null, null) as AdHost,
        rewardedVideoInteractor = scope.get(Storage::class, null, null) as Storage,
        unicodeFontInteractor = scope.get(Library::class, null, null) as Library,
    )
}

/**
 * SettingsFactory builds SettingsViewModel.
 */
class SettingsFactory : Function2<Scope, ParametersHolder, SettingsViewModel> {
    /**
     * Seven positional arguments come first, then consentManager is named last. ContentDao is the
     * same key that SettingsScreenFactory resolves, and Labeled is requested only here.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): SettingsViewModel = SettingsViewModel(
        scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        scope.get(SessionManager::class, null, null) as SessionManager,
        scope.get(ContentDao::class, null, null) as ContentDao,
        scope.get(ConnectionState::class, null, null) as ConnectionState,
        scope.get(KeyValueStore::class, null, null) as KeyValueStore,
        scope.get(Labeled::class, null, null) as Labeled,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        consentManager = scope.get(ConsentManager::class, null, null) as ConsentManager,
    )
}

/**
 * SettingsScreenViewModel is this file's import alias for DevSettingsViewModel, so this factory
 * builds that class.
 */
class SettingsScreenFactory : Function2<Scope, ParametersHolder, SettingsScreenViewModel> {
    /**
     * All ten arguments are named, so their order here is free. This is the only factory here that
     * takes GetInterstitialEventsStats and Analytics, and Analytics is a separate key from
     * AnalyticsTracker.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): SettingsScreenViewModel = SettingsScreenViewModel(
        moduleProvider = scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        sessionManager = scope.get(SessionManager::class, null, null) as SessionManager,
        fontRepository = scope.get(RequestSource::class, null, null) as RequestSource,
        screenController = scope.get(ScreenController::class, null, null) as ScreenController,
        adHost = scope.get(AdHost::class, null, null) as AdHost,
        adDebugRepository = scope.get(GetInterstitialEventsStats::class, null, null) as GetInterstitialEventsStats,
        contentDao = scope.get(ContentDao::class, null, null) as ContentDao,
        remoteConfigStorage = scope.get(RemoteConfigStorage::class, null, null) as RemoteConfigStorage,
        resourceProvider = scope.get(ResourceProvider::class, null, null) as ResourceProvider,
        analytics = scope.get(Analytics::class, null, null) as Analytics,
    )
}

/**
 * TrainingFactory builds KeyboardUserTestChatViewModel.
 */
class TrainingFactory : Function2<Scope, ParametersHolder, KeyboardUserTestChatViewModel> {
    /**
     * resourceProvider is named in second place with positional arguments after it, so it must
     * stay second. keyboardThemeInteractor is a bare scope.get() resolved by inferred type,
     * whereas KeyboardTabFactory requests KeyboardThemeInteractor by explicit key.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): KeyboardUserTestChatViewModel = KeyboardUserTestChatViewModel(
        scope.get(StepRepository::class, null, null) as StepRepository,
        resourceProvider = scope.get(ResourceProvider::class, null, null) as ResourceProvider,
        scope.get(ModuleProvider::class, null, null) as ModuleProvider,
        scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        keyboardThemeInteractor = scope.get(),
        mandatoryEventsInteractor = scope.get(MandatoryEventsInteractor::class, null, null) as MandatoryEventsInteractor,
    )
}

}
