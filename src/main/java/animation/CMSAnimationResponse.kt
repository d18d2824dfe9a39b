/*
 * Holds a named animation entry with its URL and an optional segment.
 */
package animation

data class CMSAnimationResponse(
    val name: String,
    val url: String,
    val segment: String?,
)
