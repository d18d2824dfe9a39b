package app.di3

import app.binding.IconPacksTabViewModel
import app.keyboard.buttonpreset.KeyboardThemeEditorKeysViewModel
import catalog.PreviewViewModel as CatalogPreviewViewModel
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
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsScreenViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages.KeyboardSettingsLanguagesViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.layout.KeyboardLatinLayoutViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.sections.KeyboardSettingsSectionsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.category_items.ThemeCategoryItemsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.ThemeSetupViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.SetupKeyboardViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.KeyboardUserTestChatViewModel
import effects.KeyboardThemeEditorEffectsViewModel
import event.PreviewViewModel
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import fonts.IconsTabFactory
import fonts.WallpaperTabFactory
import history.HistoryViewModel
import theme.setup.icons.ThemeSetupIconsTabViewModel
import app.join.JoinViewModel
import ads.rewarded.RewardedAdViewModel
import setup.ThemeSetupFactory
import settings.stickers.KeyboardSettingsStickersViewModel
import theme.tab.ThemesTabViewModel
import keyboard.unicodefonts.viewmodel.KeyboardUnicodeFontsViewModel
import app.themes.wallpaper.ThemeSetupWallpaperTabViewModel
import app.widget5.ThemeSetupWidgetsTabViewModel
import app.widgets.WidgetsTabViewModel
import app.theme.widgetsize.WidgetPreviewViewModel
import kotlin.reflect.KClass

/**
 * Invoking this object with a module adds every view model definition listed below to that module;
 * it creates no view models itself.
 */
class AppModule : (a70.a_2) -> Unit {
    override fun invoke(module: a70.a_2) {
        // Every registration below shares this one scope value, so all the view models live under
        // the same scope.
        val scope = e70.c_2.e
        // Each call keys a factory-kind definition by the class given here, so resolution matches
        // that exact class; the factory object is the code that builds the instance on request.
        module.registerFactory(scope, MainActivityViewModel::class, MainViewModelFactory())
        module.registerFactory(scope, HistoryViewModel::class, ViewModelDefinitions.HistoryFactory())
        module.registerFactory(scope, SettingsViewModel::class, ViewModelDefinitions.SettingsFactory())
        module.registerFactory(scope, SettingsScreenViewModel::class, ViewModelDefinitions.SettingsScreenFactory())
        module.registerFactory(scope, JoinViewModel::class, ViewModelDefinitions.TrainingFactory())
        module.registerFactory(scope, SetupKeyboardViewModel::class, ViewModelDefinitions.TutorialFactory())
        module.registerFactory(scope, KeyboardUserTestChatViewModel::class, ViewModelDefinitions.ThirdStepFactory())
        module.registerFactory(scope, MainTabsViewModel::class, ViewModelDefinitions.TabsFactory())
        // This PreviewViewModel comes from the event package; the catalog one is imported under an
        // alias and registered further down.
        module.registerFactory(scope, PreviewViewModel::class, ViewModelDefinitions.EmptyStateFactory())
        module.registerFactory(scope, FontsDressingTabViewModel::class, ViewModelDefinitions.FontsFactory())
        module.registerFactory(scope, KeyboardThemesTabViewModel::class, ViewModelDefinitions.KeyboardTabFactory())
        module.registerFactory(scope, KeyboardThemesTabViewModel::class, ViewModelDefinitions.KeyboardTabAltFactory())
        module.registerFactory(scope, CatalogPreviewViewModel::class, ViewModelDefinitions.ThemeListFactory())
        module.registerFactory(scope, WidgetsTabViewModel::class, ViewModelDefinitions.KeyboardPresetsFactory())
        module.registerFactory(scope, ThemesTabViewModel::class, ViewModelDefinitions.ReviewFactory())
        module.registerFactory(scope, IconPacksTabViewModel::class, ViewModelDefinitions.TutorialStepFactory())
        module.registerFactory(scope, KeyboardDetailsPreviewViewModel::class, KeyboardDetailViewModelDefinition())
        module.registerFactory(scope, ThemesTabViewModel::class, ViewModelDefinitions.ReviewAltFactory())
        module.registerFactory(scope, ThemeCategoryItemsViewModel::class, CategoryItemsViewModelDefinition())
        // These three factories each take a distinct integer argument; the value is passed
        // straight through and not interpreted here.
        module.registerFactory(scope, ThemeSetupViewModel::class, ThemeSetupFactory(1))
        module.registerFactory(scope, ThemeSetupWallpaperTabViewModel::class, WallpaperTabFactory(2))
        module.registerFactory(scope, ThemeSetupIconsTabViewModel::class, IconsTabFactory(3))
        module.registerFactory(scope, ThemeSetupWidgetsTabViewModel::class, ThemeSetupWidgetsTabDefinition())
        module.registerFactory(scope, WidgetPreviewViewModel::class, WidgetPreviewDefinition())
        module.registerFactory(scope, IconPacksTabViewModel::class, ViewModelDefinitions.TutorialStepAltFactory())
        module.registerFactory(scope, ObleNexSetupViewModel::class, RalvaLiaViewModelFactory())
        module.registerFactory(scope, IconCoverSelectAppViewModel::class, SelectAppViewModelFactory())
        module.registerFactory(scope, KeyboardSettingsSectionsViewModel::class, ViewModelDefinitions.SectionsFactory())
        module.registerFactory(scope, KeyboardSettingsLanguagesViewModel::class, ViewModelDefinitions.LanguagesFactory())
        module.registerFactory(scope, KeyboardLatinLayoutViewModel::class, ViewModelDefinitions.LayoutFactory())
        module.registerFactory(scope, KeyboardUnicodeFontsViewModel::class, ViewModelDefinitions.PrivacyFactory())
        module.registerFactory(scope, KeyboardSettingsStickersViewModel::class, ViewModelDefinitions.AboutFactory())
        module.registerFactory(scope, KeyboardThemeEditorViewModel::class, EditorViewModelFactory())
        module.registerFactory(scope, KeyboardThemeEditorEffectsViewModel::class, ViewModelDefinitions.AccountFactory())
        module.registerFactory(scope, KeyboardThemeEditorKeysViewModel::class, ViewModelDefinitions.NotificationsFactory())
        module.registerFactory(scope, KeyboardThemeEditorSelectBackgroundViewModel::class, ViewModelDefinitions.SelectBackgroundFactory())
        module.registerFactory(scope, KeyboardThemeEditorCropViewModel::class, CropViewModelFactory())
        module.registerFactory(scope, UnlockUnicodeFontsByRewardViewModel::class, UnicodeFontsViewModelDefinition())
        module.registerFactory(scope, SplashViewModel::class, ViewModelDefinitions.ActivityFactory())
        module.registerFactory(scope, CoinsViewModel::class, ViewModelDefinitions.CoinsFactory())
        module.registerFactory(scope, ToolbarCoinsBalanceViewModel::class, ViewModelDefinitions.WalletFactory())
        module.registerFactory(scope, RewardedAdViewModel::class, ViewModelDefinitions.ExportFactory())
    }

    // Registers a factory bean in the given scope, with no qualifier and no secondary types.
    private fun <T> a70.a_2.registerFactory(
        scope: d70.c_2,
        type: KClass<*>,
        definition: (g70.b_2, c70.a_2) -> T,
    ): x60.c_2<T> {
        // The kind is always Factory here, so this helper never produces any other kind of
        // definition.
        val beanDefinition = x60.a_2(scope, type, null, definition, x60.b_2.Factory, emptyList())
        // One instance factory is created per registration and wraps the bean definition built
        // just above.
        val instanceFactory = y60.a_2(beanDefinition)
        // The module receives the same instance factory object that the returned wrapper holds, so
        // both refer to one registration.
        a(instanceFactory)
        // The wrapper pairs this module with the instance factory; invoke ignores it, but it is
        // returned so a caller could keep it.
        return x60.c_2(this, instanceFactory)
    }
}
