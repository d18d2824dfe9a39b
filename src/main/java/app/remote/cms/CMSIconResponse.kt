package app.remote.cms

import wg.c_2

/**
 * Each serialized name matches its property, and all three are nullable.
 */
data class CMSIconResponse(
    @c_2("iconName")
    val iconName: String?,
    @c_2("icon")
    val icon: String?,
    @c_2("associatedPackages")
    val associatedPackages: List<String>?,
	
)
