/*
 * Declares the Room database as thirty abstract accessors, one for each DAO or store interface.
 * Callers get every data-access object through these methods and never construct one themselves,
 * so AppDatabase_Impl decides the concrete class and when it is created. Apart from RoomDatabase,
 * the class has no state or behaviour of its own.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database

import app.keyboard.content.RaldeVanDao
import androidx.room.RoomDatabase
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
import app.keyboard.db.ThemeWallpaperDao
import app.localization.LocalizedNameDao
import app.melvovik.IconWidgetDao
import app.melvovik.QuoteDao
import melvovik.MelvoVikDao
import app.widget.db.AppLifecycleObserver
import app.widget.db.AppWidgetDao

abstract class AppDatabase : RoomDatabase() {

    /**
     * Each accessor returns a non-null interface, and AppDatabase_Impl overrides all of them.
     * Adding an accessor here needs a matching lazy field and override there, plus an entry in its
     * type-converter map.
     */
    abstract fun purchaseStore(): PurchaseStore
    abstract fun raldeVanDao(): RaldeVanDao
    abstract fun fileStorage(): FileStorage
    abstract fun keyboardLayoutDao(): KeyboardLayoutDao
    abstract fun keyboardThemeDao(): KeyboardThemeDao
    abstract fun indexedKeyboardThemeDao(): IndexedKeyboardThemeDao
    abstract fun themeDao(): ThemeDao
    abstract fun localizedNameDao(): LocalizedNameDao
    abstract fun purchaseDetailsDao(): PurchaseDetailsDao
    abstract fun quoteDao(): QuoteDao
    abstract fun settingDao(): SettingDao
    abstract fun settingDao2(): SettingDao2
    abstract fun symbolDao(): SymbolDao
    /**
     * Two interfaces are named ThemeDao: the imported dao.ThemeDao backs themeDao(), while this
     * accessor returns app.theme.data.ThemeDao, so the type is written out in full to tell them
     * apart.
     */
    abstract fun themeCategoryDao(): app.theme.data.ThemeDao
    /**
     * The same split applies here: this returns theme.MelvoVikDao, while widgetThemeDao()
     * returns the imported MelvoVikDao.
     */
    abstract fun melvoVikDao(): app.theme.data.MelvoVikDao
    abstract fun widgetThemeDao(): MelvoVikDao
    abstract fun fontDao(): FontDao
    abstract fun fontCategoryDao(): FontCategoryDao
    abstract fun unicodeFontCategoryDao(): UnicodeFontCategoryDao
    abstract fun watchRewardedDao(): WatchRewardedDao

    abstract fun appWidgetDao(): AppWidgetDao
    abstract fun appLifecycleObserver(): AppLifecycleObserver
    abstract fun styleDao(): StyleDao
    abstract fun crashReporter(): CrashReporter
    abstract fun deviceInfo(): DeviceInfo
    abstract fun themeWallpaperDao(): ThemeWallpaperDao
    abstract fun iconCoverDao(): IconCoverDao
    abstract fun obleNexCategoryDao(): ObleNexCategoryDao
    abstract fun obleNexDao(): ObleNexDao
    abstract fun iconWidgetDao(): IconWidgetDao

}
