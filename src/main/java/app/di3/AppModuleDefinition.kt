package app.di3

import a70.Module
import app.analytic.CharacterTypedFirstTimeTracker
import app.analytic.InputAnalyticTracker
import app.decoration.contract.ItemProcessor
import app.emoji.EmojiDataSource
import app.fonts.util.SymbolsLabelFactory
import app.gesture.GlideTypingManager
import app.ime.ImeSessionState
import app.keyboard.session.KeyboardInputListener
import app.keyboard.session.KeyboardSessionController
import app.loader.EnabledFontsStore
import app.loader.KeyboardLanguageRepository
import app.loader.KeyboardPreferences
import app.loader.KeyboardToggleStore
import app.loader.ProfileRepository
import app.loader.ToggleState
import app.media.data.MediaDataSource
import app.suggestion.WordSuggestionManager
import app.symbols.NullHandler
import app.symbols.RetryHandler
import app.symbols.SymbolsHolder
import app.symbols.SymbolsLabelProvider
import app.symbols.SymbolsStringProvider
import app.symbols.SymbolsTitleConverter
import app.symbols.SymbolsTitleHolder
import app.symbols.presentation.SymbolsKeyboardPresenter
import app.util2.AssetLoader
import category.mapping.AssetsProvider
import controllers.BfController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.SettingsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.PredictiveEngine
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.KeyboardThemesPresenter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import app.koin.registry.ScopeRegistry
import font.header.presenter.FontHeaderPresenter
import haptics.HapticController
import britenix.BritenixSource
import repository.ItemRepository
import retry.RetryPolicyFactory
import services.Clipboard
import services.ConnectivityChecker
import services.ErrorReporter
import services.KeyboardSuggestionsSource
import services.RetryPolicy
import welrivia.presenter.WelriViaHeaderPresenter
import x60.BeanDefinition
import x60.Kind
import y60.FactoryInstanceFactory
import y60.SingleInstanceFactory

/**
 * Registers the keyboard's singletons and factories in the root scope.
 */
class AppModuleDefinition : (Module) -> Unit {

    /**
     * Every entry goes into the root scope, so singletons here are shared by all consumers of that
     * scope. Each wrapper matches its Kind: SingleInstanceFactory goes with Kind.Singleton and
     * FactoryInstanceFactory with Kind.Factory. To change a binding's lifetime, change both
     * together.
     */
    override fun invoke(module: Module) {
        // One KeyboardThemesPresenter is kept and reused, so whatever it holds is seen by every
        // consumer that resolves it.
        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    KeyboardThemesPresenter::class,
                    null,
                    ThemeAndAdvertisingFactory(0),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // Kind.Factory means each request builds a fresh SymbolsHolder, so callers never share
        // one.
        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    SymbolsHolder::class,
                    null,
                    DefaultHandlerFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    RetryHandler::class,
                    null,
                    EmptyFactoryDefinition(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // The key is EmojiDataSource, while GsonRepositoryFactory returns an EmojiLoader. Lookups
        // must ask for EmojiDataSource, because EmojiLoader itself is not the type registered
        // here.
        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    EmojiDataSource::class,
                    null,
                    GsonRepositoryFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // The session controller is a singleton built by ReportFactory, so every consumer in the
        // root scope works with the same controller.
        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    KeyboardSessionController::class,
                    null,
                    ReportFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    SymbolsStringProvider::class,
                    null,
                    HandlerFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    SymbolsLabelProvider::class,
                    null,
                    SymbolsLabelFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    NullHandler::class,
                    null,
                    NullHandlerFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    SymbolsTitleConverter::class,
                    null,
                    SymbolsTitleConverterFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    SymbolsTitleHolder::class,
                    null,
                    SymbolsTitleHolderFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    BritenixSource::class,
                    null,
                    BritenixSourceFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // A single KeyboardInputListener means input callbacks reach one shared object. As a
        // factory, each consumer would get its own separate listener.
        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    KeyboardInputListener::class,
                    null,
                    KeyboardInputListenerFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ItemRepository::class,
                    null,
                    ItemRepositoryFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    WelriViaHeaderPresenter::class,
                    null,
                    WelriViaHeaderPresenterFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    SymbolsKeyboardPresenter::class,
                    null,
                    SymbolsKeyboardPresenterFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    FontHeaderPresenter::class,
                    null,
                    FontHeaderPresenterFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    PredictiveEngine::class,
                    null,
                    PredictiveSingleFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // WordSuggestionManager and PredictiveEngine above are both singletons, so suggestion
        // state is kept across requests instead of being rebuilt for each one.
        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    WordSuggestionManager::class,
                    null,
                    NetworkDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // AssetsProvider is a factory, so each request builds a new provider through
        // RemoteSourceFactory.
        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    AssetsProvider::class,
                    null,
                    RemoteSourceFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // The profile, language, fonts, toggle and preference stores below are singletons, so
        // every reader gets the same instance. A factory here would hand out separate copies that
        // do not see each other's changes.
        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ProfileRepository::class,
                    null,
                    ChannelFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )


        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    KeyboardLanguageRepository::class,
                    null,
                    NotificationFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    EnabledFontsStore::class,
                    null,
                    EnabledFontsStoreFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ToggleState::class,
                    null,
                    ToggleStateFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    KeyboardPreferences::class,
                    null,
                    KeyboardPreferencesFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    KeyboardToggleStore::class,
                    null,
                    KeyboardToggleStoreFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ErrorReporter::class,
                    null,
                    ErrorReporterFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    KeyboardSuggestionsSource::class,
                    null,
                    KeyboardSuggestionsSourceFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // ItemProcessor is rebuilt on every request. The 0 passed to ItemProcessorFactory is fixed
        // for all of them.
        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ItemProcessor::class,
                    null,
                    ItemProcessorFactory(0),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // Clipboard is keyed by its own type even though WalletDefinitions builds it. Only one
        // Clipboard instance is handed out.
        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    Clipboard::class,
                    null,
                    WalletDefinitions(0),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    MediaDataSource::class,
                    null,
                    PresenterDefinition(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // ConnectivityChecker is a factory, so every place that asks for one gets a new checker.
        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ConnectivityChecker::class,
                    null,
                    ConnectivityCheckerFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // Each consumer gets its own RetryPolicy, so policies are never shared between callers.
        // The 1 passed to RetryPolicyFactory is the same for every instance built.
        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    RetryPolicy::class,
                    null,
                    RetryPolicyFactory(1),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    GlideTypingManager::class,
                    null,
                    GlideTypingManagerFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )


        // ImeSessionState is a singleton, so every part of the keyboard that resolves it reads the
        // same session state.
        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ImeSessionState::class,
                    null,
                    PackageNameDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    HapticController::class,
                    null,
                    HapticControllerFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    AssetLoader::class,
                    null,
                    AssetLoaderFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    ThemeManager::class,
                    null,
                    FancyThemeSingleDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    CharacterTypedFirstTimeTracker::class,
                    null,
                    ReceiverDependenciesFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    InputAnalyticTracker::class,
                    null,
                    ReceiverFactoryE(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        module.a(
            SingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    BfController::class,
                    null,
                    BfFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // Each request creates a new SettingsViewModel, and the caller owns its lifetime.
        module.a(
            FactoryInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    SettingsViewModel::class,
                    null,
                    SettingsViewModelFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

    }
}
