/*
 * Supplies widget quotes from a QuoteDao, filling it from QuoteSource the first time it is empty.
 * Each call returns what getUnshownQuotes gives. When that is empty, every quote is marked unshown
 * again so the cycle restarts. selectWallpaper marks one quote by its text.
 */
package app.component

import app.config.QuoteSource
import app.di2.AppComponents
import app.melvovik.QuoteDao
import app.wallpaper.WallpaperCatalog
import app.widget4.AppWidgetQuoteEntity

class WidgetQuotesRepository(
    databaseManager: AppComponents,
    private val appWidgetQuotesProvider: QuoteSource
) : WallpaperCatalog {

    private val quoteCache: QuoteDao = databaseManager.preferenceMigrator

    override suspend fun getWallpapers(): List<AppWidgetQuoteEntity> {
        // Seeding runs only while the table is empty, and each quote starts with the false flag.
        if (quoteCache.getCount() == 0) {
            val quotes = appWidgetQuotesProvider.getQuotes()
            val newQuoteEntities: ArrayList<AppWidgetQuoteEntity> = ArrayList()
            for (quote in quotes) {
                newQuoteEntities.add(AppWidgetQuoteEntity(quote, false))
            }
            quoteCache.insertAll(newQuoteEntities)
        }

        val appWidgetQuoteEntities = quoteCache.getUnshownQuotes()
        // If the table holds no quotes at all, the second query can still return an empty list.
        if (appWidgetQuoteEntities.isEmpty()) {
            quoteCache.markAllUnshown()
            return quoteCache.getUnshownQuotes()
        }

        return appWidgetQuoteEntities
    }

    override suspend fun selectWallpaper(displayName: String) {
        quoteCache.markShown(displayName)
    }
}
