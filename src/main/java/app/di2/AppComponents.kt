/*
 * Declares the shared data-access objects, repositories and helpers that the rest of the app gets
 * from one application-wide container. Every member is a read-only property with no parameters, so
 * callers neither create nor own these objects. The implementation decides when each object is
 * built and whether repeated reads return the same instance. Callers get the declared type of each
 * property, and that type, not the property name, fixes what they can do with it.
 */
package app.di2

import app.keyboard.content.RaldeVanDao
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
import app.icons.IconCoverDao
import app.icons.ObleNexCategoryDao
import app.icons.ObleNexDao
import app.keyboard.db.CrashReporter
import app.keyboard.db.DeviceInfo
import app.keyboard.db.FileStorage
import app.keyboard.db.KeyboardLayoutDao
import app.keyboard.db.SymbolDao
import app.localization.LocalizedNameDao
import repository.FontRepository
import repository.LocaleManager
import app.melvovik.IconWidgetDao
import app.melvovik.QuoteDao
import melvovik.MelvoVikDao
import app.widget.db.AppLifecycleObserver
import app.widget.db.AppWidgetDao

/**
 * AppComponentsImpl implements this interface in the same package. It builds each value on first
 * read and returns that same value on later reads.
 */
interface AppComponents {
    val analyticsTracker: IconCoverDao
    val remoteConfig: ThemeDao
    val scheduler: MelvoVikDao
    val crashReporter: CrashReporter
    val imageLoader: AppWidgetDao
    val notificationHelper: IndexedKeyboardThemeDao
    val appLifecycleObserver: AppLifecycleObserver

    val databaseFactory: ObleNexCategoryDao
    val eventBus: PurchaseDetailsDao
    val sessionStore: FontDao
    val clipboardManager: PurchaseStore
    val preferencesStore: RaldeVanDao
    val adManager: IconWidgetDao
    val billingClient: UnicodeFontCategoryDao
    val userSession: FontCategoryDao

    val purchaseRepository: SettingDao
    val fontRepository: FontRepository
    val localeManager: LocaleManager
    val widgetRegistry: SettingDao2

    val fileStorage: FileStorage
    val networkClient: KeyboardThemeDao
    val mediaPlayer: SymbolDao
    val deviceInfo: DeviceInfo
    val themeProvider: StyleDao
    val keyboardLayoutProvider: LocalizedNameDao
    val subscriptionGate: KeyboardLayoutDao
    val preferenceMigrator: QuoteDao
    val drawableCache: ObleNexDao
    val typingHandler: WatchRewardedDao
}
