package app.di3

import app.actions.ExceptionObserver
import app.actions.JoinStateObserver
import app.actions.JoinStateSource
import app.binding.IconPacksTabViewModel
import app.catalog.ui.PreviewViewModel
import app.data.store.KeyValueStore
import app.dao.ContentDao
import app.font2.FontLocalDataSource
import app.history.HistoryViewModel
import app.join.JoinViewModel
import app.keyboard.buttonpreset.KeyboardThemeEditorKeysViewModel
import app.keyboard.interactor.Clipboard
import app.keyboard.interactor.KeyboardLayoutSettings
import app.keyboard.interactor.KeyboardSectionsStore
import app.keyboard.interactor.KeyboardSettingsRepository
import app.keyboard.interactor.KeyboardSuggestionsSource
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
import app.update.AppUpdateInstallerManager
import app.widget.resource.AssetManagerHolder
import app.widgets.WidgetsTabViewModel
import app.widgets.repository.WidgetRepository
import app.domain.mandatory.MandatoryEventsInteractor
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import ads.consent.ConsentManager
import ads.interstitial.GetInterstitialEventsStats
import ads.rewarded.RewardedAdViewModel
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
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsScreenViewModel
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
import kotlin.jvm.functions.Function2

/**
 * Регистрация всех ViewModel. Factory для каждого ViewModel с полными зависимостями.
 */
object ViewModelModule {

    @JvmField
    val viewModelModule = h70.b_2.a(ViewModelRegistry())

/**
 * Builds SplashViewModel from eight values fetched through scope. Every invoke calls the
 * constructor again, so each call returns a new instance and nothing is cached in the factory.
 */
class SplashFactory : Function2<g70.b_2, c70.a_2, SplashViewModel> {
    // Named arguments are evaluated in the order they are written, so the b calls run from top to
    // bottom. If one of them throws, the calls below it are never made and no view model is
    // created. Each result goes through an as cast, so a null or a value of another type fails
    // with an exception here rather than later inside the view model.
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): SplashViewModel = SplashViewModel(
        stepRepository = scope.b(StepRepository::class, null, null) as StepRepository,
        sessionManager = scope.b(SessionManager::class, null, null) as SessionManager,
        localizationRepository = scope.b(LocalizationRepository::class, null, null) as LocalizationRepository,
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        keyValueStore = scope.b(KeyValueStore::class, null, null) as KeyValueStore,
        remoteConfigStorage = scope.b(RemoteConfigStorage::class, null, null) as RemoteConfigStorage,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
    )
}

/**
 * Builds SetupKeyboardViewModel from four values fetched through scope.
 */
class TutorialFactory : Function2<g70.b_2, c70.a_2, SetupKeyboardViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): SetupKeyboardViewModel = SetupKeyboardViewModel(
        connectionState = scope.b(ConnectionState::class, null, null) as ConnectionState,
        sessionManager = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        stepsRepository = scope.b(StepRepository::class, null, null) as StepRepository,
    )
}

/**
 * Builds MainTabsViewModel. Its onPurchaseObserver is fetched under the JoinStateObserver key, the
 * same key JoinFactory uses for its own onPurchaseObserver, so both receive whatever b returns for
 * that class.
 */
class MainTabsFactory : Function2<g70.b_2, c70.a_2, MainTabsViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): MainTabsViewModel = MainTabsViewModel(
        savedStateHandle = scope.b(androidx.lifecycle.l0_2::class, null, null) as androidx.lifecycle.l0_2,
        resourceProvider = scope.b(ResourceProvider::class, null, null) as ResourceProvider,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        sessionManager = scope.b(SessionManager::class, null, null) as SessionManager,
        localizationRepository = scope.b(LocalizationRepository::class, null, null) as LocalizationRepository,
        onPurchaseObserver = scope.b(JoinStateObserver::class, null, null) as JoinStateObserver,
        appUpdateInstallerManager = scope.b(AppUpdateInstallerManager::class, null, null) as AppUpdateInstallerManager,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
    )
}

/**
 * Builds KeyboardThemesTabViewModel with exactly the same twelve lookups as KeyboardAltTabFactory.
 * A change to that constructor has to be made in both factories.
 */
class KeyboardTabFactory : Function2<g70.b_2, c70.a_2, KeyboardThemesTabViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): KeyboardThemesTabViewModel = KeyboardThemesTabViewModel(
        savedStateHandle = scope.b(androidx.lifecycle.l0_2::class, null, null) as androidx.lifecycle.l0_2,
        contentUpdateListener = scope.b(ContentUpdateListener::class, null, null) as ContentUpdateListener,
        localDataSource = scope.b(FontLocalDataSource::class, null, null) as FontLocalDataSource,
        keyboardEditorRepository = scope.b(KeyboardEditorRepository::class, null, null) as KeyboardEditorRepository,
        keyboardThemeInteractor = scope.b(KeyboardThemeInteractor::class, null, null) as KeyboardThemeInteractor,
        connectionState = scope.b(ConnectionState::class, null, null) as ConnectionState,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
        localizationRepository = scope.b(LocalizationRepository::class, null, null) as LocalizationRepository,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        keyValueWriter = scope.b(KeyValueWriter::class, null, null) as KeyValueWriter,
        previewExistenceChecker = scope.b(PreviewExistenceChecker::class, null, null) as PreviewExistenceChecker,
        resourceProvider = scope.b(ResourceProvider::class, null, null) as ResourceProvider,
    )
}

/**
 * Builds the imported app.catalog.ui.PreviewViewModel, which is a different class from the one
 * EmptyStateFactory builds.
 */
class ThemeListFactory : Function2<g70.b_2, c70.a_2, PreviewViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): PreviewViewModel = PreviewViewModel(
        savedStateHandle = scope.b(androidx.lifecycle.l0_2::class, null, null) as androidx.lifecycle.l0_2,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
    )
}

/**
 * The fully qualified name keeps app.keyboard.event.PreviewViewModel apart from the imported
 * app.catalog.ui.PreviewViewModel. Writing only PreviewViewModel here would refer to the other
 * class. This factory takes nothing from scope, so it never calls b and cannot fail on a lookup.
 */
class EmptyStateFactory : Function2<g70.b_2, c70.a_2, app.keyboard.event.PreviewViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): app.keyboard.event.PreviewViewModel = app.keyboard.event.PreviewViewModel()
}

/**
 * Builds FontsDressingTabViewModel. It passes Library, RequestSource and Storage as
 * fontRepository, fontReadRepository and fontWriteRepository. The class key, not the parameter
 * name, decides which object each parameter gets.
 */
class FontsFactory : Function2<g70.b_2, c70.a_2, FontsDressingTabViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): FontsDressingTabViewModel = FontsDressingTabViewModel(
        fontRepository = scope.b(Library::class, null, null) as Library,
        sessionManager = scope.b(SessionManager::class, null, null) as SessionManager,
        fontReadRepository = scope.b(RequestSource::class, null, null) as RequestSource,
        fontWriteRepository = scope.b(Storage::class, null, null) as Storage,
        screenController = scope.b(ScreenController::class, null, null) as ScreenController,
        connectionState = scope.b(ConnectionState::class, null, null) as ConnectionState,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        clipboard = scope.b(Clipboard::class, null, null) as Clipboard,
    )
}

/**
 * Uses the same argument list as KeyboardTabFactory and returns the same view model type. Any
 * change to the KeyboardThemesTabViewModel constructor has to be applied here too.
 */
class KeyboardAltTabFactory : Function2<g70.b_2, c70.a_2, KeyboardThemesTabViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): KeyboardThemesTabViewModel = KeyboardThemesTabViewModel(
        savedStateHandle = scope.b(androidx.lifecycle.l0_2::class, null, null) as androidx.lifecycle.l0_2,
        contentUpdateListener = scope.b(ContentUpdateListener::class, null, null) as ContentUpdateListener,
        localDataSource = scope.b(FontLocalDataSource::class, null, null) as FontLocalDataSource,
        keyboardEditorRepository = scope.b(KeyboardEditorRepository::class, null, null) as KeyboardEditorRepository,
        keyboardThemeInteractor = scope.b(KeyboardThemeInteractor::class, null, null) as KeyboardThemeInteractor,
        connectionState = scope.b(ConnectionState::class, null, null) as ConnectionState,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
        localizationRepository = scope.b(LocalizationRepository::class, null, null) as LocalizationRepository,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        keyValueWriter = scope.b(KeyValueWriter::class, null, null) as KeyValueWriter,
        previewExistenceChecker = scope.b(PreviewExistenceChecker::class, null, null) as PreviewExistenceChecker,
        resourceProvider = scope.b(ResourceProvider::class, null, null) as ResourceProvider,
    )
}

/**
 * Builds ThemesTabViewModel with the same five lookups as ReviewAltFactory. Keep the two in step
 * when that constructor changes. themeCatalogSource is fetched under the FontCatalogSource key.
 */
class ReviewFactory : Function2<g70.b_2, c70.a_2, ThemesTabViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): ThemesTabViewModel = ThemesTabViewModel(
        savedStateHandle = scope.b(androidx.lifecycle.l0_2::class, null, null) as androidx.lifecycle.l0_2,
        contentUpdateListener = scope.b(ContentUpdateListener::class, null, null) as ContentUpdateListener,
        themeCatalogSource = scope.b(FontCatalogSource::class, null, null) as FontCatalogSource,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
    )
}

/**
 * Uses the same argument list as ReviewFactory and returns ThemesTabViewModel.
 */
class ReviewAltFactory : Function2<g70.b_2, c70.a_2, ThemesTabViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): ThemesTabViewModel = ThemesTabViewModel(
        savedStateHandle = scope.b(androidx.lifecycle.l0_2::class, null, null) as androidx.lifecycle.l0_2,
        contentUpdateListener = scope.b(ContentUpdateListener::class, null, null) as ContentUpdateListener,
        themeCatalogSource = scope.b(FontCatalogSource::class, null, null) as FontCatalogSource,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
    )
}

/**
 * Builds WidgetsTabViewModel from eight lookups, including RequestSource, which FontsFactory and
 * SettingsScreenFactory also fetch.
 */
class WidgetsFactory : Function2<g70.b_2, c70.a_2, WidgetsTabViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): WidgetsTabViewModel = WidgetsTabViewModel(
        savedStateHandle = scope.b(androidx.lifecycle.l0_2::class, null, null) as androidx.lifecycle.l0_2,
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        resourceProvider = scope.b(ResourceProvider::class, null, null) as ResourceProvider,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        repository = scope.b(WidgetRepository::class, null, null) as WidgetRepository,
        onWidgetPinnedObserver = scope.b(OnWidgetPinnedObserver::class, null, null) as OnWidgetPinnedObserver,
        requestSource = scope.b(RequestSource::class, null, null) as RequestSource,
    )
}

/**
 * Builds KeyboardThemeEditorEffectsViewModel. Its layoutCatalog is the imported
 * app.loader.LayoutCatalog, not the app.widget.resource one that LayoutFactory uses.
 */
class AccountFactory : Function2<g70.b_2, c70.a_2, KeyboardThemeEditorEffectsViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): KeyboardThemeEditorEffectsViewModel = KeyboardThemeEditorEffectsViewModel(
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        themeDraftRepository = scope.b(ThemeDraftRepository::class, null, null) as ThemeDraftRepository,
        layoutCatalog = scope.b(LayoutCatalog::class, null, null) as LayoutCatalog,
        exceptionObserver = scope.b(ExceptionObserver::class, null, null) as ExceptionObserver,
    )
}

/**
 * Builds KeyboardThemeEditorKeysViewModel with the same four lookups as AccountFactory plus
 * ResourceProvider.
 */
class NotificationsFactory : Function2<g70.b_2, c70.a_2, KeyboardThemeEditorKeysViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): KeyboardThemeEditorKeysViewModel = KeyboardThemeEditorKeysViewModel(
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        themeDraftRepository = scope.b(ThemeDraftRepository::class, null, null) as ThemeDraftRepository,
        layoutCatalog = scope.b(LayoutCatalog::class, null, null) as LayoutCatalog,
        exceptionObserver = scope.b(ExceptionObserver::class, null, null) as ExceptionObserver,
        resourceProvider = scope.b(ResourceProvider::class, null, null) as ResourceProvider,
    )
}

/**
 * Builds KeyboardSettingsStickersViewModel. It is the only factory here that fetches
 * AssetManagerHolder and Catalog.
 */
class AboutFactory : Function2<g70.b_2, c70.a_2, KeyboardSettingsStickersViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): KeyboardSettingsStickersViewModel = KeyboardSettingsStickersViewModel(
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        exceptionObserver = scope.b(ExceptionObserver::class, null, null) as ExceptionObserver,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        assetManagerHolder = scope.b(AssetManagerHolder::class, null, null) as AssetManagerHolder,
        catalog = scope.b(Catalog::class, null, null) as Catalog,
    )
}

/**
 * Builds KeyboardThemeEditorSelectBackgroundViewModel. As in AccountFactory, layoutCatalog comes
 * from the imported app.loader.LayoutCatalog key.
 */
class SelectBackgroundFactory : Function2<g70.b_2, c70.a_2, KeyboardThemeEditorSelectBackgroundViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): KeyboardThemeEditorSelectBackgroundViewModel = KeyboardThemeEditorSelectBackgroundViewModel(
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        layoutCatalog = scope.b(LayoutCatalog::class, null, null) as LayoutCatalog,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
        exceptionObserver = scope.b(ExceptionObserver::class, null, null) as ExceptionObserver,
    )
}

/**
 * Builds KeyboardUnicodeFontsViewModel. fontRepository is fetched under the Library key, as in
 * FontsFactory.
 */
class PrivacyFactory : Function2<g70.b_2, c70.a_2, KeyboardUnicodeFontsViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): KeyboardUnicodeFontsViewModel = KeyboardUnicodeFontsViewModel(
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        exceptionObserver = scope.b(ExceptionObserver::class, null, null) as ExceptionObserver,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        fontRepository = scope.b(Library::class, null, null) as Library,
    )
}

/**
 * Builds KeyboardLatinLayoutViewModel.
 */
class LayoutFactory : Function2<g70.b_2, c70.a_2, KeyboardLatinLayoutViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): KeyboardLatinLayoutViewModel = KeyboardLatinLayoutViewModel(
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        keyboardLayoutSettings = scope.b(KeyboardLayoutSettings::class, null, null) as KeyboardLayoutSettings,
        layoutCatalog = scope.b(app.widget.resource.LayoutCatalog::class, null, null) as app.widget.resource.LayoutCatalog,
    )
}

/**
 * Builds HistoryViewModel from only ModuleProvider and AnalyticsTracker.
 */
class HistoryFactory : Function2<g70.b_2, c70.a_2, HistoryViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): HistoryViewModel = HistoryViewModel(
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
    )
}

/**
 * Builds KeyboardSettingsSectionsViewModel. It is the only factory here that fetches
 * KeyboardSettingsRepository, KeyboardSectionsStore and KeyboardSuggestionsSource. It takes no
 * ModuleProvider.
 */
class SectionsFactory : Function2<g70.b_2, c70.a_2, KeyboardSettingsSectionsViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): KeyboardSettingsSectionsViewModel = KeyboardSettingsSectionsViewModel(
        exceptionObserver = scope.b(ExceptionObserver::class, null, null) as ExceptionObserver,
        keyboardSettingsRepository = scope.b(KeyboardSettingsRepository::class, null, null) as KeyboardSettingsRepository,
        keyboardSectionsStore = scope.b(KeyboardSectionsStore::class, null, null) as KeyboardSectionsStore,
        keyboardLayoutSettings = scope.b(KeyboardLayoutSettings::class, null, null) as KeyboardLayoutSettings,
        keyboardSuggestionsSource = scope.b(KeyboardSuggestionsSource::class, null, null) as KeyboardSuggestionsSource,
    )
}

/**
 * Builds KeyboardSettingsLanguagesViewModel. It shares the Clipboard key with FontsFactory.
 */
class LanguagesFactory : Function2<g70.b_2, c70.a_2, KeyboardSettingsLanguagesViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): KeyboardSettingsLanguagesViewModel = KeyboardSettingsLanguagesViewModel(
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        exceptionObserver = scope.b(ExceptionObserver::class, null, null) as ExceptionObserver,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        languageSectionMapper = scope.b(LanguageSectionMapper::class, null, null) as LanguageSectionMapper,
        clipboard = scope.b(Clipboard::class, null, null) as Clipboard,
    )
}

/**
 * Builds IconPacksTabViewModel with the same five lookups as TutorialStepAltFactory.
 * fontLibrarySource is fetched under the FontFamilySource key.
 */
class TutorialStepFactory : Function2<g70.b_2, c70.a_2, IconPacksTabViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): IconPacksTabViewModel = IconPacksTabViewModel(
        savedStateHandle = scope.b(androidx.lifecycle.l0_2::class, null, null) as androidx.lifecycle.l0_2,
        contentUpdateListener = scope.b(ContentUpdateListener::class, null, null) as ContentUpdateListener,
        fontLibrarySource = scope.b(FontFamilySource::class, null, null) as FontFamilySource,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
    )
}

/**
 * Uses the same argument list as TutorialStepFactory and returns IconPacksTabViewModel. Keep the
 * two in step.
 */
class TutorialStepAltFactory : Function2<g70.b_2, c70.a_2, IconPacksTabViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): IconPacksTabViewModel = IconPacksTabViewModel(
        savedStateHandle = scope.b(androidx.lifecycle.l0_2::class, null, null) as androidx.lifecycle.l0_2,
        contentUpdateListener = scope.b(ContentUpdateListener::class, null, null) as ContentUpdateListener,
        fontLibrarySource = scope.b(FontFamilySource::class, null, null) as FontFamilySource,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
    )
}

/**
 * Builds JoinViewModel. JoinStateSource and JoinStateObserver are separate keys, fetched as
 * onPurchaseSource and onPurchaseObserver respectively.
 */
class JoinFactory : Function2<g70.b_2, c70.a_2, JoinViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): JoinViewModel = JoinViewModel(
        sessionManager = scope.b(SessionManager::class, null, null) as SessionManager,
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        keyValueStore = scope.b(KeyValueStore::class, null, null) as KeyValueStore,
        onPurchaseSource = scope.b(JoinStateSource::class, null, null) as JoinStateSource,
        onPurchaseObserver = scope.b(JoinStateObserver::class, null, null) as JoinStateObserver,
    )
}

/**
 * Builds CoinsViewModel from nine lookups. It is the only factory here that fetches Toggleable.
 */
class CoinsFactory : Function2<g70.b_2, c70.a_2, CoinsViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): CoinsViewModel = CoinsViewModel(
        screenController = scope.b(ScreenController::class, null, null) as ScreenController,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        sessionManager = scope.b(SessionManager::class, null, null) as SessionManager,
        resourceProvider = scope.b(ResourceProvider::class, null, null) as ResourceProvider,
        keyValueStore = scope.b(KeyValueStore::class, null, null) as KeyValueStore,
        exceptionObserver = scope.b(ExceptionObserver::class, null, null) as ExceptionObserver,
        toggleable = scope.b(Toggleable::class, null, null) as Toggleable,
    )
}

/**
 * Builds ToolbarCoinsBalanceViewModel from SessionManager and ScreenController only.
 */
class WalletFactory : Function2<g70.b_2, c70.a_2, ToolbarCoinsBalanceViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): ToolbarCoinsBalanceViewModel = ToolbarCoinsBalanceViewModel(
        sessionManager = scope.b(SessionManager::class, null, null) as SessionManager,
        screenController = scope.b(ScreenController::class, null, null) as ScreenController,
    )
}

/**
 * Builds RewardedAdViewModel. It fetches both Storage and Library, the same keys FontsFactory
 * passes as fontWriteRepository and fontRepository.
 */
class ExportFactory : Function2<g70.b_2, c70.a_2, RewardedAdViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): RewardedAdViewModel = RewardedAdViewModel(
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
        storage = scope.b(Storage::class, null, null) as Storage,
        library = scope.b(Library::class, null, null) as Library,
    )
}

/**
 * Builds SettingsViewModel. It is the only factory here that fetches Labeled and ConsentManager.
 */
class SettingsFactory : Function2<g70.b_2, c70.a_2, SettingsViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): SettingsViewModel = SettingsViewModel(
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        sessionManager = scope.b(SessionManager::class, null, null) as SessionManager,
        contentDao = scope.b(ContentDao::class, null, null) as ContentDao,
        connectionState = scope.b(ConnectionState::class, null, null) as ConnectionState,
        keyValueStore = scope.b(KeyValueStore::class, null, null) as KeyValueStore,
        labeled = scope.b(Labeled::class, null, null) as Labeled,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        consentManager = scope.b(ConsentManager::class, null, null) as ConsentManager,
    )
}

/**
 * Builds SettingsScreenViewModel. adDebugRepository is fetched under the
 * GetInterstitialEventsStats key. analytics uses analytics4.Analytics, which is a separate key
 * from the AnalyticsTracker the other factories fetch.
 */
class SettingsScreenFactory : Function2<g70.b_2, c70.a_2, SettingsScreenViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): SettingsScreenViewModel = SettingsScreenViewModel(
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        sessionManager = scope.b(SessionManager::class, null, null) as SessionManager,
        fontRepository = scope.b(RequestSource::class, null, null) as RequestSource,
        screenController = scope.b(ScreenController::class, null, null) as ScreenController,
        adHost = scope.b(AdHost::class, null, null) as AdHost,
        adDebugRepository = scope.b(GetInterstitialEventsStats::class, null, null) as GetInterstitialEventsStats,
        contentDao = scope.b(ContentDao::class, null, null) as ContentDao,
        remoteConfigStorage = scope.b(RemoteConfigStorage::class, null, null) as RemoteConfigStorage,
        resourceProvider = scope.b(ResourceProvider::class, null, null) as ResourceProvider,
        analytics = scope.b(Analytics::class, null, null) as Analytics,
    )
}

/**
 * Builds KeyboardUserTestChatViewModel. It is the only factory here that fetches
 * MandatoryEventsInteractor. Like SplashFactory and TutorialFactory, it also fetches
 * StepRepository.
 */
class TrainingFactory : Function2<g70.b_2, c70.a_2, KeyboardUserTestChatViewModel> {
    override fun invoke(
        scope: g70.b_2,
        params: c70.a_2,
    ): KeyboardUserTestChatViewModel = KeyboardUserTestChatViewModel(
        stepsRepository = scope.b(StepRepository::class, null, null) as StepRepository,
        resourceProvider = scope.b(ResourceProvider::class, null, null) as ResourceProvider,
        moduleProvider = scope.b(ModuleProvider::class, null, null) as ModuleProvider,
        analyticsTracker = scope.b(AnalyticsTracker::class, null, null) as AnalyticsTracker,
        keyboardThemeInteractor = scope.b(KeyboardThemeInteractor::class, null, null) as KeyboardThemeInteractor,
        mandatoryEventsInteractor = scope.b(MandatoryEventsInteractor::class, null, null) as MandatoryEventsInteractor,
    )
}

}
