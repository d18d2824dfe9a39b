/*
 * File name that always ends in .png, so "icon" becomes "icon.png" and "icon.png" stays unchanged.
 */
package app.storage.path

class StorageFileNamePng(value: String) : StorageFileName {
    override val value: String = if (value.endsWith(".png")) value else "$value.png"

    override fun toString(): String {
        return value
    }

    companion object
}
