/*
 * Builds the app's Room database and provides every AppComponents member as a value created
 * lazily. The constructor only configures and builds the database object. Each property is created
 * on its first read and then cached for the life of this instance. Four members come straight from
 * DAO accessors on the database. The rest come from factory objects that receive this component,
 * so a factory can read other members, and objects get built in the order they are first used, not
 * the order they are declared. Every lazy here uses LazyThreadSafetyMode.NONE, so no
 * initialization takes a lock.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import app.animation.TaggedFocusSupplier
import app.animation.TaggedFunction0
import app.animation.TaggedSupplier
import app.keyboard.content.RaldeVanDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.AssetLoaderFactory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.FullScreenInvoker
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.GarmeLixDispatchFunction
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.GarmeLixSupplier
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
import app.database.dao.UnicodeFontCategoryDao
import app.database.dao.WatchRewardedDao
import di.ClipboardManagerFactory
import app.fonts.di.ServiceProvider12
import app.fonts.di.SplitInfoCallbackRegistrar
import di.ThemeProviderFactory
import factories.AnalyticsTrackerFactory
import factories.FontRepositoryFactory
import factories.LocaleManagerFactory
import factories.MediaPlayerFactory
import factories.SessionConfigLoaderFactory
import app.icons.IconCoverDao
import app.icons.ObleNexCategoryDao
import app.icons.ObleNexDao
import app.installresult.TaggedProvider
import app.keyboard.db.CrashReporter
import app.keyboard.db.DeviceInfo
import app.keyboard.db.FileStorage
import app.keyboard.db.KeyboardLayoutDao
import app.keyboard.db.SymbolDao
import layout.KeyboardLayoutProviderFactory
import app.localization.LocalizedNameDao
import app.database.migrations.AddFontsEditableSizeColumn
import app.database.migrations.AddQuoteWidgetTextColumn
import app.database.migrations.AddUpdateFlagColumns
import app.database.migrations.CreateAppThemeTables
import app.database.migrations.CreateEmojiTable
import app.database.migrations.CreateHashtagsTable
import app.database.migrations.CreateHighlightTables
import app.database.migrations.CreateIconAndStoryTables
import app.database.migrations.CreateIconWidgetTable
import app.database.migrations.CreateInappItemPurchasedTable
import app.database.migrations.CreateItemAttachmentTable
import app.database.migrations.CreateKeyboardLanguagesTable
import app.database.migrations.CreateKeyboardLatinLayoutTable
import app.database.migrations.CreateKeyboardThemeCategoryTable
import app.database.migrations.CreateNewStoryAndUnicodeFontTables
import app.database.migrations.CreateNewThemeTable
import app.database.migrations.CreatePopularThemeAndSettingTables
import app.database.migrations.CreateSymbolsAndKeyboardUserThemeTables
import app.database.migrations.CreateTtfFontsTable
import app.database.migrations.CreateXwidgetTables
import app.database.migrations.DeleteSymbolFonts
import app.database.migrations.DropHighlightAndStoryTables
import app.database.migrations.DropHtmlBannersAndPurchaseHistoryTables
import app.database.migrations.FontDatabaseMigration
import app.database.migrations.KeyboardThemeDatabaseMigration
import app.database.migrations.Migration10To11
import app.database.migrations.Migration11To12
import app.database.migrations.Migration12To13
import app.database.migrations.Migration13To14
import app.database.migrations.Migration14To15
import app.database.migrations.Migration15To16
import app.database.migrations.Migration34To35
import app.database.migrations.Migration35To36
import app.database.migrations.Migration36To37
import app.database.migrations.Migration37To38
import app.database.migrations.Migration38To39
import app.database.migrations.Migration3To4
import app.database.migrations.ThemeDatabaseMigration
import overlay.PurchaseRepositoryFactory
import repository.FontRepository
import repository.LocaleManager
import keyboard.service.WidgetFilterInvoker
import support.EventBusFactory
import app.support.ResourceSupplier
import app.support.TargetProvider
import app.melvovik.IconWidgetDao
import app.melvovik.QuoteDao
import melvovik.MelvoVikDao
import app.widget.db.AppLifecycleObserver
import app.widget.db.AppWidgetDao

/**
 * The context is not kept as a field of this class; it is passed only to the database builder.
 */
class AppComponentsImpl(context: Context) : AppComponents {

    /**
     * Built eagerly at construction, but Room opens "database.db" and runs migrations only on
     * first access. enableMultiInstanceInvalidation shares table-change notifications with other
     * instances of the same file, including ones in other processes. The migrations form an
     * unbroken chain of single-version steps from 1 to 39. A file at version 5, for example, runs
     * 5 to 6, then 6 to 7, and so on through 38 to 39. A gap would leave Room without a path, and
     * with no destructive fallback set on this builder, opening the database would then fail.
     */
    @JvmField
    val database: AppDatabase = Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        "database.db"
    )
        .enableMultiInstanceInvalidation()
        .addMigrations(CreateEmojiTable(1, 2))
        .addMigrations(CreateHashtagsTable(2, 3))
        .addMigrations(Migration3To4(3, 4))
        .addMigrations(CreateIconAndStoryTables(4, 5))
        .addMigrations(CreateHighlightTables(5, 6))
        .addMigrations(AddUpdateFlagColumns(6, 7))
        .addMigrations(CreateAppThemeTables(7, 8))
        .addMigrations(CreateInappItemPurchasedTable(8, 9))
        .addMigrations(CreateIconWidgetTable(9, 10))
        .addMigrations(Migration10To11(10, 11))
        .addMigrations(Migration11To12(11, 12))
        .addMigrations(Migration12To13(12, 13))
        .addMigrations(Migration13To14(13, 14))
        .addMigrations(Migration14To15(14, 15))
        .addMigrations(Migration15To16(15, 16))
        .addMigrations(CreateNewThemeTable(16, 17))
        .addMigrations(CreateNewStoryAndUnicodeFontTables(17, 18))
        .addMigrations(CreateItemAttachmentTable(18, 19))
        .addMigrations(CreateTtfFontsTable(19, 20))
        .addMigrations(CreatePopularThemeAndSettingTables(20, 21))
        .addMigrations(AddQuoteWidgetTextColumn(21, 22))
        .addMigrations(AddFontsEditableSizeColumn(22, 23))
        .addMigrations(CreateKeyboardLanguagesTable(23, 24))
        .addMigrations(CreateKeyboardLatinLayoutTable(24, 25))
        .addMigrations(CreateSymbolsAndKeyboardUserThemeTables(25, 26))
        .addMigrations(DeleteSymbolFonts(26, 27))
        .addMigrations(CreateKeyboardThemeCategoryTable(27, 28))
        .addMigrations(DropHtmlBannersAndPurchaseHistoryTables(28, 29))
        .addMigrations(CreateXwidgetTables(29, 30))
        .addMigrations(DropHighlightAndStoryTables(30, 31))
        .addMigrations(ThemeDatabaseMigration(31, 32))
        .addMigrations(FontDatabaseMigration(32, 33))
        .addMigrations(KeyboardThemeDatabaseMigration(33, 34))
        .addMigrations(Migration34To35(34, 35))
        .addMigrations(Migration35To36(35, 36))
        .addMigrations(Migration36To37(36, 37))
        .addMigrations(Migration37To38(37, 38))
        .addMigrations(Migration38To39(38, 39))
        .build()

    /** The same database, under the name some of the component's factories read it by. */
    @JvmField
    val component: AppDatabase = database

    /**
     * The factory objects are created now and hold this component, but they run only on the
     * property's first read. After that the cached object is returned. With
     * LazyThreadSafetyMode.NONE there is no lock, so two threads making the first read at the same
     * moment can each run the factory and may end up with different objects.
     */
    override val eventBus: PurchaseDetailsDao by lazy(
        LazyThreadSafetyMode.NONE, EventBusFactory(this, 3)
    )

    private val sessionConfigLoader by lazy(
        LazyThreadSafetyMode.NONE, SessionConfigLoaderFactory(this, 1)
    )

    /**
     * Factories that are already typed function classes, like this one, are passed as they are.
     * The supplier objects for remoteConfig and several other members are cast instead.
     */
    override val analyticsTracker: IconCoverDao by lazy(
        LazyThreadSafetyMode.NONE, AnalyticsTrackerFactory(this, 1)
    )

    /**
     * The cast checks only that the supplier is a zero-argument function, not what it returns. If
     * the supplier builds some other type, the ClassCastException comes when this property is
     * read, not here.
     */
    override val remoteConfig: ThemeDao by lazy(
        LazyThreadSafetyMode.NONE, TaggedFocusSupplier(this, 3) as () -> ThemeDao
    )

    override val appLifecycleObserver: AppLifecycleObserver by lazy(
        LazyThreadSafetyMode.NONE, TaggedSupplier(this, 2) as () -> AppLifecycleObserver
    )

    override val imageLoader: AppWidgetDao by lazy(
        LazyThreadSafetyMode.NONE, FullScreenInvoker(this, 4) as () -> AppWidgetDao
    )

    override val databaseFactory: ObleNexCategoryDao by lazy(
        LazyThreadSafetyMode.NONE, GarmeLixSupplier(this, 4) as () -> ObleNexCategoryDao
    )

    override val clipboardManager: PurchaseStore by lazy(
        LazyThreadSafetyMode.NONE, ClipboardManagerFactory(this, 1)
    )

    override val drawableCache: ObleNexDao by lazy(
        LazyThreadSafetyMode.NONE, GarmeLixDispatchFunction(this, 3) as () -> ObleNexDao
    )

    /**
     * This member, fileStorage, typingHandler and adManager come from the database's own DAO
     * accessors. Reading them needs only the database built above, not any other component member.
     */
    override val crashReporter: CrashReporter by lazy(LazyThreadSafetyMode.NONE) {
        database.crashReporter()
    }

    override val preferenceMigrator: QuoteDao by lazy(
        LazyThreadSafetyMode.NONE, TaggedFunction0(this, 2) as () -> QuoteDao
    )

    override val preferencesStore: RaldeVanDao by lazy(
        LazyThreadSafetyMode.NONE, AssetLoaderFactory(this, 1) as () -> RaldeVanDao
    )

    override val keyboardLayoutProvider: LocalizedNameDao by lazy(
        LazyThreadSafetyMode.NONE, KeyboardLayoutProviderFactory(this, 1)
    )
    override val subscriptionGate: KeyboardLayoutDao by lazy(
        LazyThreadSafetyMode.NONE, TargetProvider(this, 1) as () -> KeyboardLayoutDao
    )

    override val billingClient: UnicodeFontCategoryDao by lazy(
        LazyThreadSafetyMode.NONE, ServiceProvider12(this, 1) as () -> UnicodeFontCategoryDao
    )

    override val mediaPlayer: SymbolDao by lazy(
        LazyThreadSafetyMode.NONE, MediaPlayerFactory(this, 1)
    )

    override val deviceInfo: DeviceInfo by lazy(
        LazyThreadSafetyMode.NONE, ResourceSupplier(this, 3) as () -> DeviceInfo
    )

    override val fileStorage: FileStorage by lazy(LazyThreadSafetyMode.NONE) {
        database.fileStorage()
    }

    override val fontRepository: FontRepository by lazy(
        LazyThreadSafetyMode.NONE, FontRepositoryFactory(this, 2)
    )

    override val networkClient: KeyboardThemeDao by lazy(
        LazyThreadSafetyMode.NONE, WidgetFilterInvoker(this, 2) as () -> KeyboardThemeDao
    )

    override val localeManager: LocaleManager by lazy(
        LazyThreadSafetyMode.NONE, LocaleManagerFactory(this, 2)
    )

    /**
     * The factories for this member, scheduler and widgetRegistry take only the component, with no
     * integer argument.
     */
    override val notificationHelper: IndexedKeyboardThemeDao by lazy(
        LazyThreadSafetyMode.NONE, NotificationHelperFactory(this)
    )

    override val scheduler: MelvoVikDao by lazy(
        LazyThreadSafetyMode.NONE, SchedulerFactory(this)
    )

    override val purchaseRepository: SettingDao by lazy(
        LazyThreadSafetyMode.NONE, PurchaseRepositoryFactory(this, 2)
    )

    override val sessionStore: FontDao by lazy(
        LazyThreadSafetyMode.NONE, TaggedProvider(this, 2) as () -> FontDao
    )

    override val themeProvider: StyleDao by lazy(
        LazyThreadSafetyMode.NONE, ThemeProviderFactory(this, 1)
    )

    override val typingHandler: WatchRewardedDao by lazy(LazyThreadSafetyMode.NONE) {
        database.watchRewardedDao()
    }

    override val userSession: FontCategoryDao by lazy(
        LazyThreadSafetyMode.NONE, SplitInfoCallbackRegistrar(this, 1) as () -> FontCategoryDao
    )

    override val widgetRegistry: SettingDao2 by lazy(
        LazyThreadSafetyMode.NONE, WidgetRegistryFactory(this)
    )

    /**
     * As with crashReporter, the database file is not touched until this DAO is first read and
     * used.
     */
    override val adManager: IconWidgetDao by lazy(LazyThreadSafetyMode.NONE) {
        database.iconWidgetDao()
    }

    /**
     * It has no members of its own; it only makes AppComponentsImpl.Companion nameable, for
     * example as a receiver for extension functions.
     */
    companion object
}
