/*
 * Contract for a file name whose text is exposed as value.
 */
package app.storage.path

interface StorageFileName {
    val value: String
}
