/*
 * Declares the app's view models to Koin as factory definitions in the root scope, plus one shared
 * icon-cover gateway and two plain factories. When an AppModule is invoked with a Module, it hands
 * registerFactory one constructing function per view model. registerFactory builds the
 * BeanDefinition by hand and indexes it under the class it is given, instead of going through the
 * reified factory DSL. Each constructing function is either a separate factory object or an inline
 * lambda that pulls dependencies from the resolving Scope and caller-supplied values from the
 * ParametersHolder. No definition runs while the module is being filled, only when Koin later
 * resolves that type. The file-level opt-in is required because building a BeanDefinition and
 * calling indexPrimaryType are internal Koin API.
 */
@file:OptIn(KoinInternalApi::class)

package app.di3

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.module.Module
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import app.binding.IconPacksTabViewModel
import app.keyboard.buttonpreset.KeyboardThemeEditorKeysViewModel
import app.catalog.ui.CatalogTabsContainerViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivityViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.SplashViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.CoinsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.select_app.IconCoverSelectAppViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.detail.KeyboardDetailsPreviewViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.KeyboardThemeEditorViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.KeyboardThemeEditorSelectBackgroundViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.select_bg.crop.KeyboardThemeEditorCropViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.DevSettingsViewModel as SettingsScreenViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages.KeyboardSettingsLanguagesViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.layout.KeyboardLatinLayoutViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.sections.KeyboardSettingsSectionsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.category_items.ThemeCategoryItemsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.SetupKeyboardViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.KeyboardUserTestChatViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.success_install.SuccessInstallViewModel
import effects.KeyboardThemeEditorEffectsViewModel
import app.keyboard.event.PreviewViewModel
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import fonts.IconsTabFactory
import fonts.WallpaperTabFactory
import app.history.HistoryViewModel
import theme.setup.icons.ThemeSetupIconsTabViewModel
import app.join.JoinViewModel
import ads.rewarded.RewardedAdActivityViewModel
import setup.ThemeSetupFactory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.preview.ThemePreviewViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.gateway.IconCoverGatewayImpl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.IconCoverGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.icon_maker.IconCoverMakerViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.gallery.IconCoverGalleryViewModel
import settings.stickers.KeyboardSettingsStickersViewModel
import theme.tab.ThemesTabViewModel
import keyboard.unicodefonts.viewmodel.KeyboardUnicodeFontsViewModel
import app.themes.wallpaper.ThemeSetupWallpaperTabViewModel
import app.widget5.ThemeSetupWidgetsTabViewModel
import app.widgets.WidgetsTabViewModel
import app.theme.widgetsize.WidgetPreviewViewModel
import kotlin.reflect.KClass

/**
 * Because it is a (Module) -> Unit, an instance can be called with any Module, and every
 * definition below is added to that module.
 */
class AppModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // named("_root_") is the qualifier Koin uses for its root scope, so each view model
        // registered through this value resolves from the root scope rather than from an activity,
        // fragment or custom scope.
        val scope = named("_root_")
        // Each registration keys the definition by the class passed as the second argument, and
        // nothing checks that the constructing function returns that class, so the two must be
        // kept in agreement by hand.
        module.registerFactory(scope, MainActivityViewModel::class, MainViewModelFactory())
        module.registerFactory(scope, HistoryViewModel::class, ViewModelModule.HistoryFactory())
        module.registerFactory(scope, SettingsViewModel::class, ViewModelModule.SettingsFactory())
        module.registerFactory(scope, SettingsScreenViewModel::class, ViewModelModule.SettingsScreenFactory())
        module.registerFactory(scope, JoinViewModel::class, ViewModelModule.JoinFactory())
        module.registerFactory(scope, SetupKeyboardViewModel::class, ViewModelModule.TutorialFactory())
        module.registerFactory(scope, KeyboardUserTestChatViewModel::class, ViewModelModule.TrainingFactory())
        // A view model with no dependencies gets an inline lambda that ignores both the scope and
        // the parameters.
        module.registerFactory(scope, SuccessInstallViewModel::class) { _, _ -> SuccessInstallViewModel() }
        module.registerFactory(scope, MainTabsViewModel::class, ViewModelModule.MainTabsFactory())
        // This PreviewViewModel comes from the event package; the catalog tabs container's view model
        // is registered further down.
        module.registerFactory(scope, PreviewViewModel::class, ViewModelModule.EmptyStateFactory())
        module.registerFactory(scope, FontsDressingTabViewModel::class, ViewModelModule.FontsFactory())
        module.registerFactory(scope, KeyboardThemesTabViewModel::class, ViewModelModule.KeyboardTabFactory())
        module.registerFactory(scope, KeyboardThemesTabViewModel::class, ViewModelModule.KeyboardAltTabFactory())
        module.registerFactory(scope, CatalogTabsContainerViewModel::class, ViewModelModule.ThemeListFactory())
        module.registerFactory(scope, WidgetsTabViewModel::class, ViewModelModule.WidgetsFactory())
        module.registerFactory(scope, ThemesTabViewModel::class, ViewModelModule.ReviewFactory())
        module.registerFactory(scope, IconPacksTabViewModel::class, ViewModelModule.TutorialStepFactory())
        module.registerFactory(scope, KeyboardDetailsPreviewViewModel::class, KeyboardDetailViewModelDefinition())
        module.registerFactory(scope, ThemesTabViewModel::class, ViewModelModule.ReviewAltFactory())
        module.registerFactory(scope, ThemeCategoryItemsViewModel::class, CategoryItemsViewModelDefinition())
        // ThemeSetupFactory, WallpaperTabFactory and IconsTabFactory each take an integer
        // argument, and how it is used is decided inside those classes.
        module.registerFactory(scope, ThemeSetupViewModel::class, ThemeSetupFactory(1))
        // p.get() takes a value the caller passes when requesting this view model, while each
        // s.get() resolves one constructor argument from Koin by its inferred parameter type, so
        // the argument order must follow the constructor's.
        module.registerFactory(scope, ThemePreviewViewModel::class) { s, p -> ThemePreviewViewModel(p.get(), s.get(), s.get(), s.get(), s.get(), s.get()) }
        module.registerFactory(scope, ThemeSetupWallpaperTabViewModel::class, WallpaperTabFactory(2))
        // The icon cover maker takes its Parameters (cover, pack, premium); its covers come from the icon packs' content.
        module.registerFactory(scope, IconCoverMakerViewModel::class) { s, p ->
            IconCoverMakerViewModel(p.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get(), EffectChannel(), s.get(), s.get(), s.get(), s.get(), s.get())
        }
        // The gateway is a single, so all consumers share one instance, and its three dependencies
        // are resolved on first request. Declaring it after the view model that needs it is fine
        // because definitions are only run at resolution time.
        module.single<IconCoverGateway> { IconCoverGatewayImpl(get(), get(), get()) }
        // Unlike the maker above, which builds a fresh EffectChannel for every instance instead of
        // resolving one, the gallery ignores caller parameters and takes all five arguments from
        // the scope.
        module.registerFactory(scope, IconCoverGalleryViewModel::class) { s, _ -> IconCoverGalleryViewModel(s.get(), s.get(), s.get(), s.get(), s.get()) }
        module.registerFactory(scope, ThemeSetupIconsTabViewModel::class, IconsTabFactory(3))
        module.registerFactory(scope, ThemeSetupWidgetsTabViewModel::class, ThemeSetupWidgetsTabViewModelFactory())
        module.registerFactory(scope, WidgetPreviewViewModel::class, WidgetPreviewViewModelFactory())
        module.registerFactory(scope, IconPacksTabViewModel::class, ViewModelModule.TutorialStepAltFactory())
        module.registerFactory(scope, ObleNexSetupViewModel::class, RalvaLiaViewModelFactory())
        module.registerFactory(scope, IconCoverSelectAppViewModel::class, SelectAppViewModelFactory())
        module.registerFactory(scope, KeyboardSettingsSectionsViewModel::class, ViewModelModule.SectionsFactory())
        module.registerFactory(scope, KeyboardSettingsLanguagesViewModel::class, ViewModelModule.LanguagesFactory())
        module.registerFactory(scope, KeyboardLatinLayoutViewModel::class, ViewModelModule.LayoutFactory())
        // This mapper, like ThemeEditorInteractors further down, goes through Koin's standard
        // factory DSL, so it is keyed by its inferred type, lands in the root scope as well, and
        // is rebuilt on every request.
        module.factory { mapper.LatinLayoutUiMapper() }
        module.registerFactory(scope, KeyboardUnicodeFontsViewModel::class, ViewModelModule.PrivacyFactory())
        module.registerFactory(scope, KeyboardSettingsStickersViewModel::class, ViewModelModule.AboutFactory())
        module.registerFactory(scope, KeyboardThemeEditorViewModel::class, EditorViewModelFactory())
        // The editor's keyboard preview takes the fonts and the keyboard's languages from Koin on attach.
        module.factory { keyboard.theme.preview.ThemeEditorInteractors(get(), get()) }
        module.registerFactory(scope, KeyboardThemeEditorEffectsViewModel::class, ViewModelModule.AccountFactory())
        module.registerFactory(scope, KeyboardThemeEditorKeysViewModel::class, ViewModelModule.NotificationsFactory())
        module.registerFactory(scope, KeyboardThemeEditorSelectBackgroundViewModel::class, ViewModelModule.SelectBackgroundFactory())
        module.registerFactory(scope, KeyboardThemeEditorCropViewModel::class, CropViewModelFactory())
        module.registerFactory(scope, UnlockUnicodeFontsByRewardViewModel::class, UnicodeFontsViewModelDefinition())
        module.registerFactory(scope, SplashViewModel::class, ViewModelModule.SplashFactory())
        module.registerFactory(scope, CoinsViewModel::class, ViewModelModule.CoinsFactory())
        module.registerFactory(scope, ToolbarCoinsBalanceViewModel::class, ViewModelModule.WalletFactory())
        module.registerFactory(scope, RewardedAdActivityViewModel::class, ViewModelModule.ExportFactory())
    }

    // Registers a factory bean in the given scope, with no qualifier and no secondary types.
    private fun <T> Module.registerFactory(
        scope: Qualifier,
        type: KClass<*>,
        definition: (Scope, ParametersHolder) -> T,
    ): KoinDefinition<T> {
        // The arguments are the scope qualifier, the primary type, a null qualifier (so lookups
        // must be unqualified), the constructing function, the Factory kind and an empty list of
        // secondary types. As a result, the bean is found only by its exact registered class,
        // never by a supertype or interface.
        val beanDefinition = BeanDefinition(scope, type, null, definition, Kind.Factory, emptyList())
        // FactoryInstanceFactory calls the definition on every resolution, so each request yields
        // a new instance and nothing is cached.
        val instanceFactory = FactoryInstanceFactory(beanDefinition)
        // Indexing under the primary type is what makes the definition reachable by class; without
        // this step the factory would exist in no mapping and every lookup for the type would miss
        // it.
        indexPrimaryType(instanceFactory)
        // invoke discards this result, since every registration above is a plain statement.
        return KoinDefinition(this, instanceFactory)
    }
}
