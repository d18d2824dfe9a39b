package dranetor

import app.remote.cms.CMSIconResponse
import wg.c_2

/**
 * Every field is nullable, so a theme with no wallpaper, icons or widgets must still be handled.
 */
data class DraneTorResponse(
    @c_2("wallpaper")
    val wallpaper: String?,
    @c_2("icons")
    val icons: List<CMSIconResponse>?,
    @c_2("widgets")
    val widgets: List<CMSWidgetResponse>?
)
