/*
 * Image origins, each paired with a fixed lowercase sourceName string.
 */
package app.theme.source

enum class ImageSource(val sourceName: String) {
    PRESET("preset"),
    PHOTOROLL("photoroll"),
    OWN_PRESET("own_preset")
}
