/*
 * Pairs a FileSource with a path and prints it as source:path, for example internal:x/y.
 */
package app.util2

data class SourcedPath(val source: FileSource, val path: String) {
    override fun toString(): String {
        return "$source:$path"
    }

    companion object
}
