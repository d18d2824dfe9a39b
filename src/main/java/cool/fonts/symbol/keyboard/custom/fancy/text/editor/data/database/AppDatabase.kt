/*
 * Declares the app's Room database as an abstract RoomDatabase subclass with twenty-two abstract
 * accessors, one per DAO. Because every getter is abstract, the DAO instances come from the
 * concrete database implementation, not from this class. Two DAOs come from the keyboard core
 * database package, four from the widget DAO package and the rest from the main DAO package.
 * Several accessor names do not match the DAO type they return, so go by the return type when
 * tracing which table a caller touches.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database

import androidx.room.RoomDatabase
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.CategoryDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.CategoryItemDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.ColorDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.EmojiDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.FontDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.FontDao2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.HighlightDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.IconCoverDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.KeyboardDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.NewThemeDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.PurchaseDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.StickerDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.ThemeCategoryDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.ThemeDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.ThemeItemDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.UnicodeFontDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.widget.IconWidgetDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.widget.ImageWidgetDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.widget.WidgetAlphaDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.widget.WidgetColorDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.database.KeyboardKeyDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.database.KeyboardLayoutDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getKeyboardLayoutDao(): KeyboardLayoutDao
    abstract fun getKeyboardKeyDao(): KeyboardKeyDao
    abstract fun getEmojiDao(): cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.database.dao.EmojiDao
    /**
     * Despite the accessor name, this returns IconCoverDao.
     */
    abstract fun getUserFontDao(): IconCoverDao
    abstract fun getFontDao(): FontDao
    abstract fun getCategoryDao(): CategoryDao
    abstract fun getCategoryItemDao(): CategoryItemDao
    abstract fun getStickerDao(): StickerDao
    abstract fun getThemeDao(): ThemeDao
    /**
     * Returns FontDao2, which is a different type from the FontDao returned by getFontDao.
     */
    abstract fun getGlyphDao(): FontDao2
    abstract fun getUserGlyphDao(): UnicodeFontDao
    abstract fun getThemeItemDao(): ThemeItemDao
    /**
     * Returns ThemeCategoryDao, while the widget DAOs are returned by the widget accessors further
     * down.
     */
    abstract fun getWidgetItemDao(): ThemeCategoryDao
    abstract fun getColorDao(): ColorDao
    /**
     * Returns NewThemeDao.
     */
    abstract fun getSymbolDao(): NewThemeDao
    /**
     * Returns HighlightDao.
     */
    abstract fun getRecentFontDao() : HighlightDao
    /**
     * Returns PurchaseDao.
     */
    abstract fun getThemeInfoDao() :   PurchaseDao
    abstract fun getWidgetAlphaDao() : WidgetAlphaDao
    abstract fun getWidgetColorDao() : WidgetColorDao
    /**
     * Returns KeyboardDao, even though it sits among the widget accessors.
     */
    abstract fun getWidgetInfoDao() : KeyboardDao
    /**
     * Returns ImageWidgetDao.
     */
    abstract fun getWidgetSizeDao() : ImageWidgetDao
    /**
     * Returns IconWidgetDao.
     */
    abstract fun getWidgetStyleDao() : IconWidgetDao
}
