/*
 * Works as a two-mode function object: one mode checks whether a character is a colon, and the
 * other fills a Koin module with dependency definitions. When filling a module, it first pulls in
 * appModule, then registers each type against the root scope with no name qualifier, pairing it
 * with a definition object that builds the instance. Most entries are factories, so each lookup
 * builds a fresh object, but BalanceStore, RemoteConfigDataSourceImpl and KeywordPreferences are
 * singletons shared across lookups. The remote config singleton is also indexed under two more
 * types, so all three resolve to the one instance. The file-level opt-in permits calling Koin's
 * internal registration methods directly.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.core

import app.audio.AudioCaptureEnvLogger
import app.content3.CmsRemoteDataSource
import app.data.ContentSource
import app.data.EntryStore
import app.data.local.LocalDataSource
import app.billing2.PurchaseUpdateSource
import app.data.repository.ItemsSaver
import app.data.themes.ThemesDbDataSource
import app.definitions.HolderValueFactory
import app.definitions.ValueAccessFactory2
import app.definitions.SimpleFactory
import app.definitions.StateCopyFactory
import app.definitions.WidgetDefinition
import app.di.core.appModule
import app.di.core.ScopeFactory
import app.di3.AbTestDataSourceDefinition
import app.di3.ConfigDefinition
import app.di3.EntryStoreFactory as EntryStoreDefinition
import app.di3.FontGroupRepositoryFactoryDefinition as FontGroupRepositoryDefinition
import app.di3.DatabaseItemsSaverDefinition as ItemsSaverDefinition
import app.di3.LayoutRepositoryFactory as LayoutRepositoryDefinition
import app.di.factories.LocalDataSourceDefinition
import app.di.factories.StickerPackLogoDefinition
import app.di3.KeyboardEditorRepositoryFactoryDefinition
import app.di3.DatabaseCategoryRepositoryFactoryDefinition as ThemeRepositoryDefinition
import app.di3.MelvoVikDataSourceDefinition as MelvoVikDefinition
import app.di3.ThemeRepositoryDefinition as ThemesDbDefinition
import app.di3.UiDefinition
import app.di3.WidgetDbDataSourceFactory as WidgetFilterStoreDefinition
import app.di3.WrapperFactoryDefinition
import app.fonts.FontGroupRepository
import app.fonts.FontRepository
import app.fonts.di.FontDefinition
import app.data2.IconsDbDataSource
import app.di3.MessageRepositorySingletonDefinition
import app.keyboard.template.KeyboardTemplateCatalog
import app.keyboard.template.TemplateRepository
import app.keywords.api.KeywordPreferences
import app.keywords.api.KeywordsService
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition as BeanFactoryPair
import org.koin.core.definition.Kind as BeanKind
import org.koin.dsl.binds
import org.koin.core.instance.FactoryInstanceFactory as FactoryDefinition
import org.koin.core.instance.SingleInstanceFactory as SingleFactory
import org.koin.core.module.Module as ModuleDefinition
import org.koin.core.qualifier.named
import app.layout.data.FontProvider
import app.layout.data.LayoutRepository
import app.preferences.PreferencesDefinition
import app.rewardedvideo.AbTestDataSource
import app.rewardedvideo.RemoteConfigDataSource
import app.rewardedvideo.RemoteConfigDataSourceImpl
import app.security.storage.BalanceStore
import app.store3.ProductStore
import app.templates.QualifierFactory
import app.templates.TemplateDefinition
import app.themes.ThemeRepository
import app.timestamp.TimestampDataSource
import app.tutorial.bindings.MiscLambda
import app.tutorial.bindings.TutorialScreenLambda
import app.widget.data.WidgetRemoteSource
import app.widget.data.WidgetFilterStore
import app.widget.repository.WidgetRepository
import app.widget.data2.IconWidgetDataSource
import app.widget.data2.MelvoVikDataSource
import di.welrivia.WelriViaModuleDefinition
import input.method.ImeDataSource
import input.method.InputMethodRepository
import input.method.InputStatusSource
import kotlin.reflect.KClass
import repository.ItemRepository
import viewmodels.OnboardingModuleFunction
import viewmodels.ViewModelFunction

// Variant 0 tests for the ':' separator; any other variant fills a module with its definitions.
class ModuleInitializer(val variant: Int) : Function1<Any?, Any?> {

    /**
     * The variant fixed at construction picks the branch, and the expected type of the argument
     * depends on it. An argument of the wrong type fails its cast with a ClassCastException before
     * any work is done.
     */
    override fun invoke(value: Any?): Any? {
        when (variant) {
            // Returns a Boolean, so the result can be used directly as a predicate, for example
            // ':' gives true and 'a' gives false.
            0 -> return (value as Char) == ':'

            else -> {
                // The module is changed in place rather than copied, and this branch returns no
                // useful value to the caller.
                val module = value as ModuleDefinition
                // Adding appModule to this module's includes means that loading this module also
                // loads every definition from appModule.
                module.includes(appModule)

                // This is the scope qualifier, the first BeanDefinition argument, and not a bean
                // name. Because each qualifier argument below is null, a lookup in the root scope
                // needs only the type.
                val rootQualifier = named("_root_")
                val factoryKind = BeanKind.Factory
                // A single shared empty list means each definition is reachable only by its
                // primary type, except where binds adds more types further down.
                val noSecondaryTypes = emptyList<KClass<*>>()

                // Each entry wraps a BeanDefinition (scope, primary type, null name qualifier,
                // builder, kind, secondary types) in a factory holder and indexes it by its
                // primary type. With the Factory kind, the builder runs again on every request, so
                // callers never share an instance.
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, InputStatusSource::class, null, ScopeFactory(1), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, InputMethodRepository::class, null, ValueAccessFactory2(1), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, ItemsSaver::class, null, ItemsSaverDefinition(), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, AudioCaptureEnvLogger::class, null, StickerPackLogoDefinition(), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, ThemesDbDataSource::class, null, ThemesDbDefinition(), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, LocalDataSource::class, null, LocalDataSourceDefinition(), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, MelvoVikDataSource::class, null, MelvoVikDefinition(), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, IconsDbDataSource::class, null, TutorialScreenLambda(1), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, IconWidgetDataSource::class, null, MiscLambda(2), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, FontRepository::class, null, FontDefinition(1), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, FontGroupRepository::class, null, FontGroupRepositoryDefinition(), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, ItemRepository::class, null, MessageRepositorySingletonDefinition(), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, ProductStore::class, null, WelriViaModuleDefinition(1), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, TimestampDataSource::class, null, UiDefinition(), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, ImeDataSource::class, null, OnboardingModuleFunction(1), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, PurchaseUpdateSource::class, null, ViewModelFunction(1), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, ContentSource::class, null, SimpleFactory(1), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, ThemeRepository::class, null, ThemeRepositoryDefinition(), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, WidgetRepository::class, null, HolderValueFactory(1), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, TemplateRepository::class, null, KeyboardEditorRepositoryFactoryDefinition(), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, EntryStore::class, null, EntryStoreDefinition(), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, WidgetRemoteSource::class, null, WidgetDefinition(1), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, WidgetFilterStore::class, null, WidgetFilterStoreDefinition(), factoryKind, noSecondaryTypes)))

                // Singleton entries pair this kind with SingleInstanceFactory. The builder runs on
                // the first request, and later requests reuse that same object for the life of the
                // container.
                val singletonKind = BeanKind.Singleton
                // Here, as in every entry, the kind argument matches the holder class, and it is
                // the holder that decides whether instances are reused.
                module.indexPrimaryType(SingleFactory(BeanDefinition(rootQualifier, BalanceStore::class, null, StateCopyFactory(1), singletonKind, noSecondaryTypes)))

                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, LayoutRepository::class, null, LayoutRepositoryDefinition(), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, FontProvider::class, null, QualifierFactory(1), factoryKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, KeyboardTemplateCatalog::class, null, TemplateDefinition(1), factoryKind, noSecondaryTypes)))

                // The remote config singleton is also resolvable through its two interfaces.
                val remoteConfigFactory = SingleFactory(BeanDefinition(rootQualifier, RemoteConfigDataSourceImpl::class, null, ConfigDefinition(), singletonKind, noSecondaryTypes))
                // The holder is kept in a variable rather than built inline because binds below
                // must reuse this exact object. A second holder would create a separate singleton.
                module.indexPrimaryType(remoteConfigFactory)
                // Wrapping the module and holder together lets binds add RemoteConfigDataSource
                // and KeywordsService as secondary types and index them. As a result, a lookup for
                // any of the three types returns the one shared instance.
                BeanFactoryPair(module, remoteConfigFactory).binds(
                    arrayOf<KClass<*>>(RemoteConfigDataSource::class, KeywordsService::class)
                )

                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, CmsRemoteDataSource::class, null, WrapperFactoryDefinition(), factoryKind, noSecondaryTypes)))
                // KeywordPreferences is the third singleton. Like BalanceStore, it has no
                // secondary types, so it can be found only by its own type.
                module.indexPrimaryType(SingleFactory(BeanDefinition(rootQualifier, KeywordPreferences::class, null, PreferencesDefinition(1), singletonKind, noSecondaryTypes)))
                module.indexPrimaryType(FactoryDefinition(BeanDefinition(rootQualifier, AbTestDataSource::class, null, AbTestDataSourceDefinition(), factoryKind, noSecondaryTypes)))
                // Returning Unit matches a module-building lambda whose result is ignored. The
                // real output is the set of mappings now stored in the module.
                return Unit
            }
        }
    }
}
