/*
 * Registers one Koin binding per app interface, all as singletons except FontFileResolver, which
 * is a factory. A singleton is built lazily on its first request and then reused for the
 * container's lifetime. Most bindings take a class instance of shape (Scope, ParametersHolder) ->
 * T and cast it to Koin's Definition<T> so that single and factory accept it. The file also
 * declares imageSemantics for Compose semantics blocks.
 */
package app.di3

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.di.ComponentFactory
import app.di.core.DataStoreFactory
import app.di.modules.widgetsRepositoryDefinition
import app.di.modules.contentRepositoryDefinition
import app.di.modules.fontRepositoryDefinition
import app.di.services.CryptoServiceFactory
import app.di.services.DataFactory
import app.di.services.ServiceFactory
import app.di.services.UnicodeFontRepositoryFactory
import app.factories.FontFileResolverFactory
import app.font2.FontLocalDataSource
import app.garmelix.callbacks.ValueAccessor
import app.loader.ContentSource
import app.loader.ContentSource2
import app.loader.CustomizationListener
import app.loader.ExportRepository as ExchangeRepository
import app.loader.FontBundleRepository
import app.loader.FontCatalogSource
import app.loader.FontFamilySource
import app.loader.FontFileResolver
import app.loader.FontNameStorage
import app.loader.FontRepository
import app.loader.LayoutCatalog
import app.loader.SettingsService
import app.loader.SubscriptionRepository
import app.loader.TextSource
import app.loader.Toggleable
import app.loader.UnicodeFontRepository
import app.loader.UserDataRepository
import app.loader.UserSessionRepository
import app.service.state.ConnectionState
import app.service.state.KeyboardEditorRepository
import app.service.state.ServiceEventListener
import app.service.state.ServiceStateHandler
import app.store.SessionStore
import app.suggestion.view.SuggestionBindings
import app.suggestion.view.SuggestionViewLambda
import app.symbols.SymbolsRepository
import app.themewidgetrepository.MelvoVikSource
import appinfo.repository.AppInfoRepository
import counter2.CounterRepository
import org.koin.core.definition.Definition
import org.koin.dsl.module

/**
 * The casts below are unchecked because generics are erased. If a definition produces an object of
 * the wrong type, nothing fails when the module is built, and a ClassCastException appears only
 * when the resolved object is used as the bound type.
 */
@Suppress("UNCHECKED_CAST")
fun walletPreferencesModule() = module {
    // The type argument of single is the key consumers resolve by. The definition's own return
    // type is never checked against that key.
    single<SubscriptionRepository>(definition = SessionDependenciesFactory() as Definition<SubscriptionRepository>)
    single<FontLocalDataSource>(definition = RaldeVanRepositoryFactory() as Definition<FontLocalDataSource>)
    single<FontCatalogSource>(definition = SuggestionBindings(1) as Definition<FontCatalogSource>)
    // These three take definition values that already have the matching Definition type, so they
    // need no cast.
    single<FontFamilySource>(definition = contentRepositoryDefinition)
    single<ContentSource>(definition = widgetsRepositoryDefinition)
    single<ContentSource2>(definition = fontRepositoryDefinition)
    single<FontBundleRepository>(definition = TrueTypeFontsRepositoryFactory() as Definition<FontBundleRepository>)
    single<FontRepository>(definition = KeywordsRepositoryFactory() as Definition<FontRepository>)
    // Because this is a factory, every request for a FontFileResolver runs the definition again
    // and returns a new instance. It is also passed without a cast.
    factory<FontFileResolver>(definition = FontFileResolverFactory(1))
    single<AppInfoRepository>(definition = SuggestionViewLambda(1) as Definition<AppInfoRepository>)
    single<MelvoVikSource>(definition = EmptyMelvoVikRepositoryFactory() as Definition<MelvoVikSource>)
    // The inline lambda's get() resolves ThemeRepositoryImpl's constructor argument from the
    // container, with the type inferred from that parameter.
    single<FontNameStorage> { app.theme.export.ThemeRepositoryImpl(get()) }
    single<Toggleable>(definition = SwitchedServiceDefinition(0) as Definition<Toggleable>)
    single<SettingsService>(definition = ComponentFactory(3) as Definition<SettingsService>)
    // The key is app.loader.ExportRepository, referred to here by its import alias.
    single<ExchangeRepository>(definition = DataStoreFactory(1) as Definition<ExchangeRepository>)
    single<ConnectionState>(definition = KeyboardStatusFactory() as Definition<ConnectionState>)
    single<CustomizationListener>(definition = ServiceFactory(1) as Definition<CustomizationListener>)
    single<UnicodeFontRepository>(definition = UnicodeFontRepositoryFactory(1) as Definition<UnicodeFontRepository>)
    single<SymbolsRepository>(definition = CryptoServiceFactory(1) as Definition<SymbolsRepository>)
    // The billing repository's security helper.
    single { app.billing.iab.IabUtilSecurity() }
    single<UserSessionRepository>(definition = DataFactory(1) as Definition<UserSessionRepository>)
    single<LayoutCatalog>(definition = PurchaseServiceFactory() as Definition<LayoutCatalog>)
    single<KeyboardEditorRepository>(definition = ProviderBindingFactory() as Definition<KeyboardEditorRepository>)
    single<UserDataRepository>(definition = CacheFactory() as Definition<UserDataRepository>)
    single<TextSource>(definition = SessionRepositoryFactory() as Definition<TextSource>)
    // All consumers of CounterRepository share the one instance this definition creates on first
    // request.
    single<CounterRepository>(definition = ConfigRepositorySingletonDefinition() as Definition<CounterRepository>)
    single<ServiceStateHandler>(definition = AbTestRepositorySingletonDefinition() as Definition<ServiceStateHandler>)
    single<SessionStore>(definition = AdsPreferencesRepositorySingletonDefinition() as Definition<SessionStore>)
    single<ServiceEventListener>(definition = AdsConfigRepositorySingletonDefinition() as Definition<ServiceEventListener>)
    single<ValueAccessor>(definition = ShowCountTrackerSingletonDefinition() as Definition<ValueAccessor>)
}

/** Semantics for a decorative image: empty content description and the image role. */
val imageSemantics: SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = ""
    role = Role.Image
}
