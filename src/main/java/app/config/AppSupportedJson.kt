/*
 * Holds a parsed language code and a list of app entries, with value equality over both fields.
 */
package app.config

import app.json.ConfigKey

class AppSupportedJson(

    @field:ConfigKey("language") private val language: String?,

    @field:ConfigKey("apps") val dataApps: List<SupportedDataAppJson>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppSupportedJson) return false

        if (language != other.language) return false
        if (dataApps != other.dataApps) return false

        return true
    }

    /**
     * A null language hashes as 0 before the 31 multiplier, which matches equals treating two null
     * languages as equal.
     */
    override fun hashCode(): Int {
        var result = language?.hashCode() ?: 0
        result = 31 * result + dataApps.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppSupportedJson(language=$language, dataApps=$dataApps)"
    }

    companion object
}
