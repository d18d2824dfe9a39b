/*
 * Keyed value in one language; the empty companion can host extensions.
 */
package app.localization2

data class LocalizedNameEntity(
    val key:String,
    val language:String,
    val value:String
) {
    companion object
}
