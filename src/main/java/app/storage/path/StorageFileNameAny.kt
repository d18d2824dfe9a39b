/*
 * An arbitrary file name kept exactly as given and compared by its value.
 */
package app.storage.path

data class StorageFileNameAny(override val value: String) : StorageFileName
