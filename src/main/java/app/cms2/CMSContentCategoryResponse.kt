package app.cms2

/**
 * Every field is nullable, so check items for null before iterating.
 */
data class CMSContentCategoryResponse (
    @wg.c_2 ("name") val name: String?,
    @wg.c_2 ("systemName") val systemName: String?,
    @wg.c_2 ("preview") val preview: String?,
    @wg.c_2 ("items") val items: List<CMSContentCategoryItemResponse> ?,
)
