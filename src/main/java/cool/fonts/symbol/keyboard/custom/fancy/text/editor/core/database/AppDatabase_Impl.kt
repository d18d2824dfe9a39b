package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database

import androidx.room.c_2
import app.binding.BindingFactory
import app.binding.DispatchFactory
import binding.ObleNexDaoProvider
import app.consent.DialogOrDaoProvider
import app.consent.ProviderFunction
import app.keyboard.content.RaldeVanDao
import app.keyboard.content.RaldeVanDaoImpl
import covers.IconCoverProvider
import d6.h0_2
import app.database.dao.ContentTimestampDaoImpl
import app.database.dao.FontCategoryDao
import app.database.dao.FontDao
import app.database.dao.IndexedKeyboardThemeDao
import app.database.dao.KeyboardThemeDao
import app.database.dao.PurchaseDetailsDao
import app.database.dao.PurchaseStore
import app.database.dao.SettingDao
import app.database.dao.SettingDao2
import app.database.dao.StyleDao
import dao.ThemeDao
import app.database.dao.TtfFontDao
import app.database.dao.UnicodeFontCategoryDao
import app.database.dao.WatchCounterDaoImpl
import app.database.dao.WatchRewardedDao
import app.di2.DatabaseCallback
import di.FileStorageProvider
import di.KeyboardThemeProvider
import app.fonts.di.DatabaseDaoProvider
import app.fonts.di.DatabaseProviderAction
import fonts.SettingDaoProvider
import app.icons.IconCoverDao
import app.icons.ObleNexCategoryDao
import app.icons.ObleNexDao
import app.keyboard.db.CrashReporter
import app.keyboard.db.DeviceInfo
import keyboard.DeviceInfoImpl
import app.keyboard.db.FileStorage
import app.keyboard.db.KeyboardLayoutDao
import app.keyboard.db.SymbolDao
import app.keyboard.db.ThemeWallpaperDao
import kotlin.collections.a0_2
import kotlin.collections.p_2
import kotlin.jvm.internal.s_2
import kotlin.reflect.KClass
import app.localization.LocalizedNameDao
import app.localization.LocalizedNameDaoImpl
import setup.CrashReporterProvider
import theme.setup.icons.ServiceFactory
import app.support.SupplierFactory
import app.theme.data.ThemeDaoImpl
import app.theme.data.ThemeDaoImpl2
import app.melvovik.IconWidgetDao
import app.melvovik.QuoteDao
import melvovik.MelvoVikDao
import app.melvovik.MelvoVikDao2
import app.widget.db.AppLifecycleObserver
import app.widget.db.AppWidgetDao
import widget.AppWidgetDaoImpl
import app.widget.db.WidgetDao

class AppDatabase_Impl : AppDatabase() {


    /**
     * Kotlin's default lazy is synchronized, so each DAO is built at most once, even if two
     * threads call the same accessor first at once. Nothing is built until its accessor runs, and
     * a DAO that is never asked for is never built. Whether the initializer is a lambda or a
     * provider object, it holds this database.
     */
    val crashReporterLazy = lazy(CrashReporterProvider(this, 1))
    val themeWallpaperDaoLazy = lazy(ServiceFactory(this, 2))
    val purchaseDetailsDaoLazy = lazy(p_2(this, 1))
    val obleNexCategoryDaoLazy = lazy(a0_2(this, 1))
    val obleNexDaoLazy = lazy(ObleNexDaoProvider(this, 2))
    val iconCoverDaoLazy = lazy(IconCoverProvider(this, 3))
    val themeCategoryDaoLazy = lazy { ThemeDaoImpl(this) }
    val melvoVikDaoLazy = lazy { ThemeDaoImpl2(this) }
    val quoteDaoLazy = lazy(s_2(this, 1))
    val widgetThemeDaoLazy = lazy { MelvoVikDao2(this) }
    val purchaseStoreLazy = lazy(BindingFactory(this, 1))
    val iconWidgetDaoLazy = lazy(providers.LazyProvider(this, 1))
    val keyboardThemeDaoLazy = lazy(KeyboardThemeProvider(this, 0))
    val unicodeFontCategoryDaoLazy = lazy(DatabaseDaoProvider(this, 1))
    val fontCategoryDaoLazy =
        lazy(DatabaseProviderAction(this, 2))
    val fontDaoLazy = lazy { TtfFontDao(this) }
    val settingDaoLazy = lazy(SettingDaoProvider(this, 2))
    val settingDao2Lazy = lazy(SupplierFactory(this, 1))
    val fileStorageLazy = lazy(FileStorageProvider(this, 0))
    val keyboardLayoutDaoLazy = lazy(ProviderFunction(this, 2))
    val symbolDaoLazy = lazy(wallpaper.LazyProvider(this, 1))
    val indexedKeyboardThemeDaoLazy =
        lazy(DialogOrDaoProvider(this, 1))


    val appLifecycleObserverLazy = lazy { WidgetDao(this) }
    val appWidgetDaoLazy = lazy { AppWidgetDaoImpl(this) }
    val deviceInfoLazy = lazy { DeviceInfoImpl(this) }
    val styleDaoLazy = lazy { ContentTimestampDaoImpl(this) }


    val raldeVanDaoLazy = lazy { RaldeVanDaoImpl(this) }

    val localizedNameDaoLazy = lazy { LocalizedNameDaoImpl(this) }
    val watchRewardedDaoLazy = lazy { WatchCounterDaoImpl(this) }
    val themeDaoLazy = lazy(DispatchFactory(this, 2))

    /**
     * The `as` cast throws ClassCastException when a provider yields a different type. A
     * mismatched provider therefore fails at the first accessor call instead of yielding null.
     */
    override fun purchaseStore(): PurchaseStore = purchaseStoreLazy.value as PurchaseStore

    override fun raldeVanDao(): RaldeVanDao =
        raldeVanDaoLazy.value as RaldeVanDao

    override fun fileStorage(): FileStorage = fileStorageLazy.value as FileStorage

    override fun keyboardLayoutDao(): KeyboardLayoutDao =
        keyboardLayoutDaoLazy.value as KeyboardLayoutDao

    override fun keyboardThemeDao(): KeyboardThemeDao =
        keyboardThemeDaoLazy.value as KeyboardThemeDao

    override fun indexedKeyboardThemeDao(): IndexedKeyboardThemeDao =
        indexedKeyboardThemeDaoLazy.value as IndexedKeyboardThemeDao

    override fun themeDao(): ThemeDao = themeDaoLazy.value as ThemeDao

    override fun localizedNameDao(): LocalizedNameDao =
        localizedNameDaoLazy.value as LocalizedNameDao

    override fun purchaseDetailsDao(): PurchaseDetailsDao =
        purchaseDetailsDaoLazy.value as PurchaseDetailsDao

    override fun quoteDao(): QuoteDao = quoteDaoLazy.value as QuoteDao


    override fun settingDao(): SettingDao = settingDaoLazy.value as SettingDao

    override fun settingDao2(): SettingDao2 = settingDao2Lazy.value as SettingDao2

    override fun symbolDao(): SymbolDao = symbolDaoLazy.value as SymbolDao

    override fun themeCategoryDao(): theme.ThemeDao =
        themeCategoryDaoLazy.value as theme.ThemeDao

    override fun melvoVikDao(): theme.MelvoVikDao =
        melvoVikDaoLazy.value as theme.MelvoVikDao

    override fun widgetThemeDao(): MelvoVikDao = widgetThemeDaoLazy.value as MelvoVikDao


    override fun fontDao(): FontDao = fontDaoLazy.value as FontDao

    override fun fontCategoryDao(): FontCategoryDao =
        fontCategoryDaoLazy.value as FontCategoryDao

    override fun unicodeFontCategoryDao(): UnicodeFontCategoryDao =
        unicodeFontCategoryDaoLazy.value as UnicodeFontCategoryDao

    override fun watchRewardedDao(): WatchRewardedDao =
        watchRewardedDaoLazy.value as WatchRewardedDao


    override fun appWidgetDao(): AppWidgetDao = appWidgetDaoLazy.value as AppWidgetDao

    override fun appLifecycleObserver(): AppLifecycleObserver =
        appLifecycleObserverLazy.value as AppLifecycleObserver

    override fun styleDao(): StyleDao = styleDaoLazy.value as StyleDao

    override fun crashReporter(): CrashReporter = crashReporterLazy.value as CrashReporter

    override fun deviceInfo(): DeviceInfo = deviceInfoLazy.value as DeviceInfo

    override fun themeWallpaperDao(): ThemeWallpaperDao =
        themeWallpaperDaoLazy.value as ThemeWallpaperDao

    override fun iconCoverDao(): IconCoverDao = iconCoverDaoLazy.value as IconCoverDao

    override fun obleNexCategoryDao(): ObleNexCategoryDao =
        obleNexCategoryDaoLazy.value as ObleNexCategoryDao

    override fun obleNexDao(): ObleNexDao = obleNexDaoLazy.value as ObleNexDao

    override fun iconWidgetDao(): IconWidgetDao = iconWidgetDaoLazy.value as IconWidgetDao

    /**
     * The given specs are ignored and a new empty list is returned, so no auto-migration specs are
     * supplied.
     */
    override fun c(autoMigrationSpecs: LinkedHashMap<Class<*>, Any>): List<Any> {
        return ArrayList()
    }

    /**
     * This passes 34 table names but there are only 30 DAOs, so tables and DAOs do not pair one to
     * one. The names are case-sensitive strings, and "purchaseDetails" is camelCase unlike the
     * rest, so keep each exactly as written.
     */
    override fun d(): c_2 =
        c_2(
            this,
            LinkedHashMap<Any, Any>(),
            LinkedHashMap<Any, Any>(),
            "emoji", "hashtags", "purchaseDetails",
            "icons_pack_category", "icons_pack", "icon_cover",

            // theme
            "theme_category", "theme_preview", "theme_wallpaper", "theme_widget_info",
            "widget_quote", "theme_widget",

            // iap
            "inapp_item_purchased",

            // widget
            "icon_widget",

            // fonts
            "keyboard_theme",
            "unicode_font",
            "unicode_font_category",
            "ttf_fonts",

            //setting
            "section_setting",
            "setting_property",


            // keyboard
            "keyboard_languages",
            "keyboard_latin_layout",
            "symbols",
            "keyboard_user_theme",
            "keyboard_user_theme_index",


            // widget
            "xwidget",
            "x_appwidget",
            "font_style_stats",
            "content_timestamp",

            "keyboard_content_category",
            "keyboard_content_preview",
            "localized_name",
            "watch_rewarded_counter",

            // keywords
            "key_words",
        )

    override fun e(): h0_2 {
        // Each call creates a new DatabaseCallback, and each one holds this database.
        return DatabaseCallback(this)
    }

    /**
     * Each call returns a new empty set, so no classes are listed here.
     */
    override fun i(): Set<KClass<Any>> {
        return LinkedHashSet()
    }

    /**
     * The map holds one entry per accessor type, 30 in all, matching the 30 accessors in
     * AppDatabase. theme.ThemeDao and dao.ThemeDao are distinct classes, so both keys stay.
     * LinkedHashMap keeps insertion order, so entries come back in the order written.
     */
    override fun j(): LinkedHashMap<KClass<*>, List<Any>> {
        val map: LinkedHashMap<KClass<*>, List<Any>> = LinkedHashMap<KClass<*>, List<Any>>()

        // None of the DAOs needs type converters
        val noConverters = emptyList<Any>()
        // One empty list serves every key. emptyList() is read-only, so the shared instance cannot
        // carry an entry from one DAO over to another.
        map[CrashReporter::class] = noConverters

        map[ThemeWallpaperDao::class] = noConverters

        map[PurchaseDetailsDao::class] = noConverters
        map[ObleNexCategoryDao::class] = noConverters
        map[ObleNexDao::class] = noConverters
        map[IconCoverDao::class] = noConverters

        // theme
        map[theme.ThemeDao::class] = noConverters
        map[theme.MelvoVikDao::class] = noConverters
        map[QuoteDao::class] = noConverters
        map[MelvoVikDao::class] = noConverters

        // purchase store
        map[PurchaseStore::class] = noConverters

        // widget
        map[IconWidgetDao::class] = noConverters

        // fonts
        map[KeyboardThemeDao::class] = noConverters
        map[UnicodeFontCategoryDao::class] = noConverters
        map[FontCategoryDao::class] = noConverters
        map[FontDao::class] = noConverters

        //settings
        map[SettingDao::class] = noConverters
        map[SettingDao2::class] = noConverters

        //keyboard
        map[FileStorage::class] = noConverters
        map[KeyboardLayoutDao::class] = noConverters
        map[SymbolDao::class] = noConverters

        map[IndexedKeyboardThemeDao::class] = noConverters

        // widget
        map[AppLifecycleObserver::class] = noConverters
        map[AppWidgetDao::class] = noConverters

        // device
        map[DeviceInfo::class] = noConverters

        //stats
        map[StyleDao::class] = noConverters

        //content
        map[RaldeVanDao::class] = noConverters
        map[LocalizedNameDao::class] = noConverters
        map[WatchRewardedDao::class] = noConverters
        map[ThemeDao::class] = noConverters

        return map
    }


}
