/*
 * Holds a CMS metadata payload whose fields are bound to keys through @ConfigKey.
 */
package dk

import app.json.ConfigKey

/**
 * Every field is nullable.
 */
data class CMSMetaResponse(

    @ConfigKey("url")
    val url: String?,

    @ConfigKey("structurePath")
    val structurePath: String?,

    @ConfigKey("countryCode")
    val countryCode: String?,

    @ConfigKey("contentPaths")
    val contentPaths: PathsResponse?

) {
    /**
     * Groups the named content paths.
     */
    data class PathsResponse(
        @ConfigKey("appContent")
        val appContent: String?,

        @ConfigKey("localizations")
        val localizations: String?,

        @ConfigKey("promocards")
        val promocards: String?,

        @ConfigKey("sectionPreview")
        val sectionPreview: String?,

        @ConfigKey("categoryPreview")
        val categoryPreview: String?
    )
}
