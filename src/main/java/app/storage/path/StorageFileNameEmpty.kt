/*
 * Singleton file name with an empty value. Every reference compares equal, and all share one fixed
 * hash code, which keeps equals and hashCode consistent.
 */
package app.storage.path

object StorageFileNameEmpty : StorageFileName {
    override val value: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is StorageFileNameEmpty
    }

    override fun hashCode(): Int {
        return -1433887756
    }

    override fun toString(): String {
        return "StorageFileNameEmpty"
    }
}
