package app.data.store

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import html.banner.repository.MappedBannerFlow
import kotlinx.coroutines.flow.SharedFlow
import model.GarmeLix

/**
 * Synchronous getters may return null; readString picks a stored banner of a type (or null) and
 * writeString downloads one, answering with its Result.
 */
interface KeyValueStore {
    suspend fun readAll(): Result<Unit>

    fun getBoolean(key: String): Boolean?
    fun getString(key: String): String?
    suspend fun readString(key: String): GarmeLix?

    fun getAll(): MappedBannerFlow
    /** The banner alerts found in ban.json (GarmeLixRepositoryImpl.processBannerAlert). */
    val bannerEventsFlow: SharedFlow<BannerType>
    fun observeChanges(): SharedFlow<BannerType> = bannerEventsFlow

    suspend fun writeString(key: String, newVal: String): Result<Unit>

    fun clear(): Unit?
}
