/*
 * File name that always ends in .json, so "data" becomes "data.json" and "a.json" stays unchanged.
 */
package app.storage.path

class StorageFileNameJson(value: String) : StorageFileName {
    override val value: String = if (value.endsWith(".json")) value else "$value.json"

    override fun toString(): String {
        return value
    }

    companion object
}
