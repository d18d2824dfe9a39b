/*
 * Names where a file is read from: app assets, internal storage, or another package given by
 * External. toString turns each one into a tag, and EXTERNAL_PATTERN recognizes the tags made for
 * External.
 */
package app.util2

sealed class FileSource {

    override fun toString(): String {
        return when (this) {
            is Assets -> "assets"
            is External -> "external(${packageName})"
            is Internal2 -> "internal"
        }
    }

    object Internal2 : FileSource()

    object Assets : FileSource()

    class External(val packageName: String) : FileSource() {
        /**
         * Two External values are equal only when their package names match, and their hash codes
         * agree.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is External) return false
            return packageName == other.packageName
        }

        override fun hashCode(): Int {
            return packageName.hashCode()
        }
    }

    companion object {
        /**
         * The pattern only accepts dot-separated runs of lowercase letters, so an External tag
         * whose name has digits, capitals or underscores does not match.
         */
        @JvmField
        val EXTERNAL_PATTERN = Regex("""^external\(([a-z]+\.)*[a-z]+\)$""")
    }
}
