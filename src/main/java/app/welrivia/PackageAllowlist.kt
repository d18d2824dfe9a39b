/*
 * Holds a fixed list of package names containing only com.whatsapp.
 */
package app.welrivia

@Suppress("SpellCheckingInspection")
object PackageAllowlist {
    val packageNames: List<String> = listOf(
        "com.whatsapp",
    )
}
