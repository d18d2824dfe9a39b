/*
 * Supplies the concrete Room database. Each abstract accessor of AppDatabase is backed by a lazily
 * created implementation that receives this database, so a DAO is built on first use and then
 * reused for the life of this instance. The class also answers Room's setup hooks: the tables the
 * invalidation tracker watches, the tables emptied on clear, no auto-migrations and no type
 * converters. Opening a connection goes through the DatabaseCallback returned by
 * createOpenDelegate, which calls back into m.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.binding.BindingFactory
import app.binding.DispatchFactory
import app.icons.ObleNexDaoImpl
import app.database.dao.KeyboardUserThemeDaoImpl
import app.consent.ProviderFunction
import app.keyboard.content.RaldeVanDao
import app.keyboard.content.RaldeVanDao_Impl
import app.icons.IconCoverDaoImpl
import app.icons.ObleNexCategoryDaoImpl
import app.database.dao.PurchaseDetailsDaoImpl
import app.keyboard.db.SymbolDaoImpl
import app.melvovik.IconWidgetDaoImpl
import app.melvovik.QuoteDaoImpl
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
import app.database.dao.TtfFontDao_Impl
import app.database.dao.UnicodeFontCategoryDao
import app.database.dao.WatchCounterDaoImpl
import app.database.dao.WatchRewardedDao
import app.di2.DatabaseCallback
import di.FileStorageProvider
import app.database.dao.KeyboardThemeDaoImpl
import app.fonts.di.DatabaseDaoProvider
import app.fonts.di.DatabaseProviderAction
import app.database.dao.SectionSettingDao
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
     * Kotlin's lazy without a mode argument is synchronized, so concurrent first calls still build
     * at most one instance per field. Some fields pass a callable provider object, built from this
     * database and a number, instead of a lambda. Whatever that provider returns on first access
     * becomes the cached value.
     */
    val crashReporterLazy = lazy(CrashReporterProvider(this, 1))
    val themeWallpaperDaoLazy = lazy(ServiceFactory(this, 2))
    /**
     * The lambda fields construct the implementation directly with this database, and nothing is
     * created until the matching accessor reads value.
     */
    val purchaseDetailsDaoLazy = lazy { PurchaseDetailsDaoImpl(this) }
    val obleNexCategoryDaoLazy = lazy { ObleNexCategoryDaoImpl(this) }
    val obleNexDaoLazy = lazy { ObleNexDaoImpl(this) }
    val iconCoverDaoLazy = lazy { IconCoverDaoImpl(this) }
    val themeCategoryDaoLazy = lazy { ThemeDaoImpl(this) }
    /**
     * melvoVikDao() is served by ThemeDaoImpl2 and widgetThemeDao() by MelvoVikDao2, one for each
     * of the two interfaces named MelvoVikDao.
     */
    val melvoVikDaoLazy = lazy { ThemeDaoImpl2(this) }
    val quoteDaoLazy = lazy { QuoteDaoImpl(this) }
    val widgetThemeDaoLazy = lazy { MelvoVikDao2(this) }
    val purchaseStoreLazy = lazy(BindingFactory(this, 1))
    val iconWidgetDaoLazy = lazy { IconWidgetDaoImpl(this) }
    val keyboardThemeDaoLazy = lazy { KeyboardThemeDaoImpl(this) }
    val unicodeFontCategoryDaoLazy = lazy(DatabaseDaoProvider(this, 1))
    val fontCategoryDaoLazy =
        lazy(DatabaseProviderAction(this, 2))
    val fontDaoLazy = lazy { TtfFontDao_Impl(this) }
    /**
     * settingDao() is served by SectionSettingDao and fontDao() by TtfFontDao_Impl. The accessor,
     * not the class name, tells which interface each field backs.
     */
    val settingDaoLazy = lazy { SectionSettingDao(this) }
    val settingDao2Lazy = lazy(SupplierFactory(this, 1))
    val fileStorageLazy = lazy(FileStorageProvider(this, 0))
    val keyboardLayoutDaoLazy = lazy(ProviderFunction(this, 2))
    val symbolDaoLazy = lazy { SymbolDaoImpl(this) }
    val indexedKeyboardThemeDaoLazy =
        lazy { KeyboardUserThemeDaoImpl(this) }


    /**
     * In the same way, appLifecycleObserver() is served by WidgetDao, styleDao() by
     * ContentTimestampDaoImpl and, further down, watchRewardedDao() by WatchCounterDaoImpl.
     */
    val appLifecycleObserverLazy = lazy { WidgetDao(this) }
    val appWidgetDaoLazy = lazy { AppWidgetDaoImpl(this) }
    val deviceInfoLazy = lazy { DeviceInfoImpl(this) }
    val styleDaoLazy = lazy { ContentTimestampDaoImpl(this) }


    /**
     * The explicit type argument types this lazy as the RaldeVanDao interface rather than as
     * RaldeVanDao_Impl.
     */
    val raldeVanDaoLazy = lazy<RaldeVanDao> { RaldeVanDao_Impl(this) }

    val localizedNameDaoLazy = lazy { LocalizedNameDaoImpl(this) }
    val watchRewardedDaoLazy = lazy { WatchCounterDaoImpl(this) }
    val themeDaoLazy = lazy(DispatchFactory(this, 2))

    /**
     * Each accessor reads its lazy's value and casts it to the declared interface. For
     * provider-backed fields the provider decides the object's type, so a mismatch surfaces as a
     * ClassCastException on the first call, not when the database is constructed.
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

    /**
     * themeDao() returns the imported dao.ThemeDao, which DispatchFactory supplies, while
     * themeCategoryDao() below returns the app.theme.data interface.
     */
    override fun themeDao(): ThemeDao = themeDaoLazy.value as ThemeDao

    override fun localizedNameDao(): LocalizedNameDao =
        localizedNameDaoLazy.value as LocalizedNameDao

    override fun purchaseDetailsDao(): PurchaseDetailsDao =
        purchaseDetailsDaoLazy.value as PurchaseDetailsDao

    override fun quoteDao(): QuoteDao = quoteDaoLazy.value as QuoteDao


    override fun settingDao(): SettingDao = settingDaoLazy.value as SettingDao

    override fun settingDao2(): SettingDao2 = settingDao2Lazy.value as SettingDao2

    override fun symbolDao(): SymbolDao = symbolDaoLazy.value as SymbolDao

    override fun themeCategoryDao(): app.theme.data.ThemeDao =
        themeCategoryDaoLazy.value as app.theme.data.ThemeDao

    override fun melvoVikDao(): app.theme.data.MelvoVikDao =
        melvoVikDaoLazy.value as app.theme.data.MelvoVikDao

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
     * The map of specs is ignored and a new empty list is returned, so no automatic migrations are
     * registered. This agrees with the empty set from getRequiredAutoMigrationSpecClasses.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return ArrayList()
    }

    /**
     * The two empty maps tell the tracker that there are no shadow tables and no views, and the
     * varargs are the observed table names. Changes to a table missing from this list never notify
     * observers. The list holds the same 34 names, in the same order, as clearAllTables, so a new
     * table has to be added to both.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            this,
            LinkedHashMap<String, String>(),
            LinkedHashMap<String, Set<String>>(),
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

    /**
     * Empties every table of the schema; the foreign key of keyboard_user_theme_index makes Room
     * defer the checks while it deletes.
     */
    override fun clearAllTables() {
        // These names must match the tracker list above, because a table left out here keeps its
        // rows after a clear.
        super.performClear(
            true, "emoji", "hashtags", "purchaseDetails", "icons_pack_category", "icons_pack", "icon_cover",
            "theme_category", "theme_preview", "theme_wallpaper", "theme_widget_info", "widget_quote",
            "theme_widget", "inapp_item_purchased", "icon_widget", "keyboard_theme", "unicode_font",
            "unicode_font_category", "ttf_fonts", "section_setting", "setting_property", "keyboard_languages",
            "keyboard_latin_layout", "symbols", "keyboard_user_theme", "keyboard_user_theme_index", "xwidget",
            "x_appwidget", "font_style_stats", "content_timestamp", "keyboard_content_category",
            "keyboard_content_preview", "localized_name", "watch_rewarded_counter", "key_words",
        )
    }

    /**
     * Called by DatabaseCallback.onOpen for each new connection: starts Room's invalidation
     * tracker on it (the protected RoomDatabase call, which the callback can't make itself).
     */
    fun m(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    /**
     * Room gets the open delegate from this method. Passing this gives DatabaseCallback the
     * database instance it calls m on when a connection opens.
     */
    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        return DatabaseCallback(this)
    }

    /**
     * The set is empty because no auto-migration spec classes are required, consistent with
     * createAutoMigrations.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    /**
     * Keys are the interface types the accessors return, not their implementation classes, and
     * there are 30 entries, one for each accessor of AppDatabase. A LinkedHashMap keeps them in
     * insertion order.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()

        // None of the DAOs needs type converters
        val noConverters = emptyList<KClass<*>>()
        // Every entry shares this single empty list. A DAO that comes to need converters should
        // get its own list rather than changing this shared one.
        map[CrashReporter::class] = noConverters

        map[ThemeWallpaperDao::class] = noConverters

        map[PurchaseDetailsDao::class] = noConverters
        map[ObleNexCategoryDao::class] = noConverters
        map[ObleNexDao::class] = noConverters
        map[IconCoverDao::class] = noConverters

        // theme
        map[app.theme.data.ThemeDao::class] = noConverters
        // The app.theme.data interfaces and the imported MelvoVikDao are separate classes despite
        // the shared simple name, so each gets its own key, and none overwrites another.
        map[app.theme.data.MelvoVikDao::class] = noConverters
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
        // FileStorage, KeyboardLayoutDao and SymbolDao are keyed by interface even though some of
        // them are built through provider objects.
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
        // This key is the imported dao.ThemeDao. The app.theme.data.ThemeDao key added earlier is
        // a different class, so both entries remain.
        map[ThemeDao::class] = noConverters

        // The mutable LinkedHashMap is returned typed as a read-only Map.
        return map
    }


}
