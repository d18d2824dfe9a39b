package dranetor

import wg.c_2

/**
 * Any of the three sizes may be null, so a widget can offer only some sizes.
 */
data class CMSWidgetResponse(
    @c_2("name")
    val name: String?,
    @c_2("small")
    val small: CMSWidgetInfoResponse?,
    @c_2("medium")
    val medium: CMSWidgetInfoResponse?,
    @c_2("large")
    val large: CMSWidgetInfoResponse?
)
