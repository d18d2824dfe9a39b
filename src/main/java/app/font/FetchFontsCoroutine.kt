/*
 * Fetches fonts solely from the remote data source, without touching local storage here.
 */
package app.font

internal suspend fun TrueTypeFontsRepositoryImpl.fetchRemoteFonts() = remoteDataSource.fetchFonts()
