/*
 * Icon cover record; its empty companion exists so extension functions can target it.
 */
package app.oblenex

data class IconCoverEntity(val id: String, val analyticsName: String, val iconUrl: String, val styleId: String, val associatedPackages: List<String>) {
    companion object
}
