package app.data.store

import app.fonts.util.SuggestionSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import html.banner.repository.MappedBannerFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Synchronous getters may return null; suspend readers and writers return untyped results.
 */
interface KeyValueStore {
    suspend fun readAll(): Result<Unit>

    fun getBoolean(key: String): Boolean?
    fun getString(key: String): String?
    suspend fun readString(key: String): Any?

    fun getAll(): MappedBannerFlow
    /** The banner alerts found in ban.json (GarmeLixRepositoryImpl.processBannerAlert). */
    val bannerEventsFlow: SharedFlow<BannerType>
    fun observeChanges(): SuggestionSource

    suspend fun writeString(key: String, newVal: String): Any

    fun clear(): Unit?
}
