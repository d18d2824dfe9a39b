package app.cms2

/**
 * content is nullable, so callers must handle both null and an empty list.
 */
data class CMSContentResponse (
    @wg.c_2 ("content") val content: List<CMSContentCategoryResponse>?
)
