/*
 * Holds an app's version code as a single Long value.
 */
package model

data class FontAppInfo(
    val versionCode: Long
)
