/*
 * Gson-mapped record pairing a name with a list of packages.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class SupportedDataAppJson(
    @SerializedName("name")
    val name: String,
    @SerializedName("packages")
    val packages: List<String>,
)
