package app.remote.cms

import wg.c_2

/**
 * icons is nullable, so callers must handle a missing list.
 */
data class CMSIconCoverResponse(
    @c_2("icons")
    val icons: List<CMSIconResponse>?,
)
