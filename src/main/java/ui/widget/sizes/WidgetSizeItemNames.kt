package ui.widget.sizes

import app.theme.widgetsize.WidgetSizeItemUi
import app.ui.binding2.IconLabelRowBinding

// WidgetSizeAdapter reads the size-select item (app.theme.widgetsize.WidgetSizeItemUi, built by
// WidgetPreviewViewModel) and its row binding under these names.

/** The preview picture of this size. */
internal val WidgetSizeItemUi.url: String get() = widgetImageUrl

/** Glide cache key and list identity: the widget's own id, one per size. */
internal val WidgetSizeItemUi.signature: String get() = widgetId

/** The text the preview label shows. */
internal val WidgetSizeItemUi.name: String get() = widgetQuote

internal val WidgetSizeItemUi.textColor: Int? get() = widgetTextColor

/** The font file of a Quote widget; null for the other types. */
internal val WidgetSizeItemUi.fontUrl: String? get() = fontPath

/** The row's picture (R.id.widgetPreview). */
internal val IconLabelRowBinding.widgetPreview get() = icon

/** The row's label (R.id.widgetQuote). */
internal val IconLabelRowBinding.widgetQuote get() = label
