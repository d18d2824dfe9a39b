/*
 * Category record whose fields all have defaults, allowing no-argument construction.
 */
package app.britenix

data class BritenixCategory(
    var uuid: String = "",
    var name: String = "",
    val items: ArrayList<String> = ArrayList()
)
