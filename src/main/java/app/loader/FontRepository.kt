package app.loader

import app.keyword.KeywordContent
import app.keywords.impl.KeywordsFlow
import keyword.Keyword
import promo.keyword.KeywordEntity

/**
 * The keyboard's keywords (promo animations for typed words): stored rows and their CMS refresh.
 */
interface FontRepository {

    suspend fun insertItems(data: List<KeywordEntity>): Any

    suspend fun updateItems(list: ArrayList<KeywordContent>): Any

    fun getDataStore(): KeywordsFlow

    suspend fun clearItems(): Result<Any?>

    suspend fun readItems(): List<Keyword>

    suspend fun deleteItems(list: ArrayList<Keyword>): Any
}
