package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.service

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.ResultState
import kotlinx.coroutines.flow.Flow

/**
 * Client that downloads content (story templates, themes and their previews) for the content
 * screens, and reports its load state. Each call answers with a Result that carries the failure.
 */
interface MediaClientService {
    fun observeState(): Flow<ResultState>

    fun release()

    suspend fun update()

    suspend fun clear()

    fun cancel()

    fun cancelAll()

    fun cancelLoading()

    fun cancelPreview(id: String)

    fun cancelCategory(id: String)

    suspend fun loadPreview(id: String): Result<Unit>

    suspend fun loadPreviews(ids: List<String>): Result<Unit>

    suspend fun checkPreview(id: String): Result<Boolean>

    suspend fun getStory(id: String): Result<Unit>

    suspend fun loadStory(id: String): Result<Unit>

    suspend fun fetchTemplate(id: String): Result<Unit>

    suspend fun fetchTheme(id: String): Result<Unit>

    suspend fun downloadTheme(id: String): Result<Unit>
}
