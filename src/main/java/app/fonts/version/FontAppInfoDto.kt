/*
 * Holds an app version code, and its toString spells the class name with uppercase DTO.
 */
package app.fonts.version

data class FontAppInfoDto(
    val versionCode: Long,
) {
    override fun toString(): String = "FontAppInfoDTO(versionCode=$versionCode)"
}
