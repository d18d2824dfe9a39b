/*
 * Pairs a widget id with its preview path, both as plain strings.
 */
package app.widget.preview

data class WidgetPreviewUi(
    val id: String,
    val previewPath: String,
)
