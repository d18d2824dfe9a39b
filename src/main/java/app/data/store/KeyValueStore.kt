package app.data.store

import app.fonts.util.SuggestionSource
import html.banner.repository.MappedBannerFlow

/**
 * Synchronous getters may return null; suspend readers and writers return untyped results.
 */
interface KeyValueStore {
    suspend fun readAll(): Any?

    fun getBoolean(key: String): Boolean?
    fun getString(key: String): String?
    suspend fun readString(key: String): Any?

    val all: MappedBannerFlow
    fun observeChanges(): SuggestionSource

    suspend fun writeString(key: String, newVal: String): Any

    fun clear(): Unit?
}
