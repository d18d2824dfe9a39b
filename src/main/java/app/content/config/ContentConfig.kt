/*
 * Models content configuration from a CMS meta response as one of two variants, Default or Real,
 * which hold the same fields and are filled the same way. Both can only be built from a
 * CmsMetaResponse, because their primary constructors are private.
 */
package app.content.config

import app.cms.CmsMetaResponse

sealed class ContentConfig {

    /**
     * Only these four values can be read through the base type; countryCode, promocards and the
     * preview paths need a check or cast to Default or Real.
     */
    abstract val url: String?
    abstract val structurePath: String?
    abstract val appContent: String?
    abstract val localizations: String?

    data class Default private constructor(
        override val url: String?,
        override val structurePath: String?,
        val countryCode: String?,
        override val appContent: String?,
        override val localizations: String?,
        val promocards: String?,
        val sectionPreview: String?,
        val categoryPreview: String?,
    ) : ContentConfig() {

        // Content paths are read with safe calls, so a response without contentPaths gives null
        // for all five, while url, structurePath and countryCode are still copied.
        constructor(response: CmsMetaResponse) : this(
            response.url,
            response.structurePath,
            response.countryCode,
            response.contentPaths?.appContent,
            response.contentPaths?.localizations,
            response.contentPaths?.promocards,
            response.contentPaths?.sectionPreview,
            response.contentPaths?.categoryPreview,
        )
    }

    /**
     * Same fields and mapping as Default; callers can tell the two apart only by their type.
     */
    data class Real private constructor(
        override val url: String?,
        override val structurePath: String?,
        val countryCode: String?,
        override val appContent: String?,
        override val localizations: String?,
        val promocards: String?,
        val sectionPreview: String?,
        val categoryPreview: String?,
    ) : ContentConfig() {

        constructor(response: CmsMetaResponse) : this(
            response.url,
            response.structurePath,
            response.countryCode,
            response.contentPaths?.appContent,
            response.contentPaths?.localizations,
            response.contentPaths?.promocards,
            response.contentPaths?.sectionPreview,
            response.contentPaths?.categoryPreview,
        )
    }
}
