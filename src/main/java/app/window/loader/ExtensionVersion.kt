/*
 * Reads the device's extension level once, at construction, and lets callers reject APIs that need
 * a higher level.
 */
package app.window.loader

import extensions.ExtensionLevel

abstract class ExtensionVersion {

    val extensionVersion: Int = ExtensionLevel.currentVersion()

    /**
     * Throws when the captured level is below version; for example, version 3 fails on a level-2
     * device.
     */
    fun requireVersion(version: Int) {
        if (extensionVersion < version) {
            throw UnsupportedOperationException(
                "This API requires extension version $version, " +
                    "but the device is on $extensionVersion"
            )
        }
    }

    companion object {

        fun create(): WindowSdkExtensions = WindowSdkExtensions()
    }
}
