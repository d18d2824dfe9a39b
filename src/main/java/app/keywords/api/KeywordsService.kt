/*
 * Declares suspending fetch and sync operations for keywords, both returning untyped nullable
 * results.
 */
package app.keywords.api

interface KeywordsService {
    suspend fun fetchKeywords(): Any?
    suspend fun syncKeywords(): Any?
}
