/*
 * The concrete ExtensionVersion that ExtensionVersion.create() returns.
 */
package app.window.loader

class WindowSdkExtensions : ExtensionVersion()
