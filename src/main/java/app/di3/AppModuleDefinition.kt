/*
 * Fills a Koin module with the keyboard's bindings by writing each one directly into the module's
 * type index through the internal indexPrimaryType call, which is why the file opts into Koin's
 * internal API. Every entry pairs a primary class with a factory object that receives the
 * resolving Scope and the call parameters and returns the instance. Singleton entries are wrapped
 * in SingleInstanceFactory, so one instance is built on the first lookup and then reused. Factory
 * entries use FactoryInstanceFactory and build a fresh instance on every lookup. Every entry lives
 * in the root scope, with no qualifier and no secondary types.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di3

import org.koin.core.module.Module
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
import org.koin.core.qualifier.named
import font.header.presenter.FontHeaderPresenter
import app.haptic.HapticController
import britenix.BritenixSource
import repository.ItemRepository
import retry.RetryPolicyFactory
import interactor.Clipboard
import app.network.ConnectivityChecker
import app.keyboard.settings.ErrorReporter
import interactor.KeyboardSuggestionsSource
import interactor.RetryPolicy
import welrivia.presenter.StickerFontHeaderPresenter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory

/**
 * Registers the keyboard's singletons and factories in the root scope.
 */
class AppModuleDefinition : (Module) -> Unit {

    /**
     * Each call builds a BeanDefinition with its arguments in Koin's order: the scope qualifier
     * (named("_root_"), the root scope), the primary type, the qualifier (null, so lookups use the
     * plain type), the factory, the kind and an empty secondary-type list. Because that list is
     * empty, a binding answers only to its primary class. The factories run when a type is looked
     * up, not here, so the order of these calls does not matter. A missing dependency inside a
     * factory shows up only when its bound type is first requested.
     */
    override fun invoke(module: Module) {
        // ThemeAndAdvertisingFactory(0) builds KeyboardThemesPresenter once, and that instance is
        // shared. The wrapper, not the Kind field, decides caching, so every entry pairs
        // Kind.Singleton with SingleInstanceFactory and Kind.Factory with FactoryInstanceFactory.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    KeyboardThemesPresenter::class,
                    null,
                    ThemeAndAdvertisingFactory(0),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // SymbolsHolder is a factory binding, so two injections receive two separate objects, and
        // state held in one is not visible through the other.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    SymbolsHolder::class,
                    null,
                    DefaultHandlerFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // EmptyFactoryDefinition builds a new RetryHandler on each lookup.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    RetryHandler::class,
                    null,
                    EmptyFactoryDefinition(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // The object built here is an EmojiLoader but is stored under EmojiDataSource, so a
        // request for EmojiDataSource finds it and a request for EmojiLoader does not.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    EmojiDataSource::class,
                    null,
                    GsonRepositoryFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // ReportFactory builds one KeyboardSessionController, which serves every requester for the
        // life of the Koin application.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    KeyboardSessionController::class,
                    null,
                    ReportFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // HandlerFactory builds a fresh SymbolsStringProvider each time one is requested.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    SymbolsStringProvider::class,
                    null,
                    HandlerFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // SymbolsLabelFactory is imported from app.fonts.util rather than this package, and it
        // builds a new SymbolsLabelProvider for each lookup.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    SymbolsLabelProvider::class,
                    null,
                    SymbolsLabelFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // NullHandlerFactory builds a new NullHandler for each lookup.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    NullHandler::class,
                    null,
                    NullHandlerFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // SymbolsTitleConverter is not shared: each lookup yields a new object, so two callers
        // never hold the same instance.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    SymbolsTitleConverter::class,
                    null,
                    SymbolsTitleConverterFactoryDefinition(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // SymbolsTitleHolder follows the same per-lookup rule, with its own definition object.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    SymbolsTitleHolder::class,
                    null,
                    SymbolsTitleHolderFactoryDefinition(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // BritenixSource is rebuilt on each lookup, so a consumer that needs one stable instance
        // must keep its own reference.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    BritenixSource::class,
                    null,
                    BritenixSourceDefinition(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // KeyboardInputListener is cached after it is first built, so any parameters passed on
        // that first lookup shape the instance every later caller receives, and later parameters
        // are ignored.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    KeyboardInputListener::class,
                    null,
                    BritenixRepositorySingletonDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // MessageRepositorySingletonDefinition builds a single shared ItemRepository.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    ItemRepository::class,
                    null,
                    MessageRepositorySingletonDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // StickerFontHeaderPresenter and the FontHeaderPresenter below are separate bindings, each
        // with its own singleton, and asking for one never returns the other.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    StickerFontHeaderPresenter::class,
                    null,
                    StickerFontHeaderPresenterSingletonDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // SymbolsKeyboardPresenter is a singleton even though its factory is named ...Factory,
        // because the Kind and the wrapper here decide that, not the factory object.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    SymbolsKeyboardPresenter::class,
                    null,
                    SymbolsKeyboardPresenterFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // FontHeaderPresenterFactory creates FontHeaderPresenter once, on the first request.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    FontHeaderPresenter::class,
                    null,
                    FontHeaderPresenterFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // PredictiveEngine is shared, so every requester works with the same engine object.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    PredictiveEngine::class,
                    null,
                    PredictiveSingleFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // NetworkDefinition builds WordSuggestionManager once, and the instance is then reused.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    WordSuggestionManager::class,
                    null,
                    NetworkDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // RemoteSourceFactory rebuilds AssetsProvider, from the category.mapping package, for each
        // lookup.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    AssetsProvider::class,
                    null,
                    RemoteSourceFactory(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // ChannelFactory builds ProfileRepository as a root-scope singleton.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    ProfileRepository::class,
                    null,
                    ChannelFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )


        // NotificationFactory builds KeyboardLanguageRepository once, and the instance is reused.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    KeyboardLanguageRepository::class,
                    null,
                    NotificationFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // EnabledFontsStore, like the other app.loader types that follow, is a singleton, so any
        // state it holds is shared by everyone who requests it.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    EnabledFontsStore::class,
                    null,
                    LatinLayoutRepositorySingletonDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // VibrationRepositorySingletonDefinition builds ToggleState, which is cached after first
        // use.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    ToggleState::class,
                    null,
                    VibrationRepositorySingletonDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // KeyboardPreferences is cached in the same way, after its first build.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    KeyboardPreferences::class,
                    null,
                    KeyboardPreferencesSingletonDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // KeyboardToggleStore is a separate binding from ToggleState, and each has its own cached
        // instance.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    KeyboardToggleStore::class,
                    null,
                    KeyboardSettingsRepositorySingletonDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // FontCacheUseCaseSingletonDefinition builds ErrorReporter as a singleton.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    ErrorReporter::class,
                    null,
                    FontCacheUseCaseSingletonDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // KeyboardSuggestionsSource, from the interactor package, is shared as one instance.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    KeyboardSuggestionsSource::class,
                    null,
                    KeyboardSuggestionsDelegateFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // ItemProcessor is built per lookup. The same ItemProcessorFactory object, constructed
        // once with 0 at registration, serves every lookup.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    ItemProcessor::class,
                    null,
                    ItemProcessorFactory(0),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // Clipboard is a singleton, built by a WalletDefinitions object constructed here with 0.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    Clipboard::class,
                    null,
                    WalletDefinitions(0),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // PresenterDefinition rebuilds MediaDataSource on each lookup.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    MediaDataSource::class,
                    null,
                    PresenterDefinition(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // ConnectivityChecker is also per lookup, so each consumer holds its own checker.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    ConnectivityChecker::class,
                    null,
                    ThemeRepositoryAdapterDefinition(),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // RetryPolicy is per lookup. Its RetryPolicyFactory comes from the retry package and is
        // constructed with 1 once, at registration.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    RetryPolicy::class,
                    null,
                    RetryPolicyFactory(1),
                    Kind.Factory,
                    listOf()
                )
            )
        )

        // GlideTypingManager is a single instance shared by all requesters.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    GlideTypingManager::class,
                    null,
                    GlideTypingManagerDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )


        // ImeSessionState is one shared instance, so every consumer works with the same object.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    ImeSessionState::class,
                    null,
                    PackageNameDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // HapticControllerDefinition builds HapticController once.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    HapticController::class,
                    null,
                    HapticControllerDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // AssetLoaderDefinition builds AssetLoader as a singleton.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    AssetLoader::class,
                    null,
                    AssetLoaderDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // ThemeManager is held once and is independent of the KeyboardThemesPresenter singleton
        // registered first.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    ThemeManager::class,
                    null,
                    FancyThemeSingleDefinition(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // CharacterTypedFirstTimeTracker and InputAnalyticTracker, both from app.analytic, are
        // singletons, so each keeps one instance for the Koin application's life.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    CharacterTypedFirstTimeTracker::class,
                    null,
                    ReceiverDependenciesFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // InputAnalyticTrackerFactory creates InputAnalyticTracker on its first lookup.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    InputAnalyticTracker::class,
                    null,
                    InputAnalyticTrackerFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // BfFactory builds BfController as a singleton.
        module.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    named("_root_"),
                    BfController::class,
                    null,
                    BfFactory(),
                    Kind.Singleton,
                    listOf()
                )
            )
        )

        // SettingsViewModel is a factory binding, unlike the presenter bindings above, so every
        // lookup returns a new view model.
        module.indexPrimaryType(
            FactoryInstanceFactory(
                BeanDefinition(
                    named("_root_"),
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
