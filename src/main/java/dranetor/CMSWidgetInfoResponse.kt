package dranetor

import wg.c_2

/**
 * All fields are nullable, so one widget size may lack a type, layout, colour, font or image.
 */
data class CMSWidgetInfoResponse(
    @c_2("type")
    val type: ContentType?,
    @c_2("layout")
    val layout: Alignment?,
    @c_2("accentColor")
    val accentColor: String?,
    @c_2("accentFont")
    val accentFont: String?,
    @c_2("image")
    val image: String?
)
