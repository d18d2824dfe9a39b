/*
 * Fetches fonts by delegating directly to fetchRemoteFonts, which queries the remote source.
 */
package app.font

internal suspend fun TrueTypeFontsRepositoryImpl.fetchFonts() = fetchRemoteFonts()
