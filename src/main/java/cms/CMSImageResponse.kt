/*
 * One image entry with a name and a url; segment may be null when absent.
 */
package cms

data class CMSImageResponse(
    val name: String,
    val url: String,
    val segment: String?
)
