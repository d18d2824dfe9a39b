/*
 * Parcelable sealed arguments for the tab container, carrying either keyboard preview and category
 * ids or a widget id and size.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TabContainerArgs : Parcelable {
    @Parcelize
    data class OpenKeyboard(val previewId: String, val categoryId: String) : TabContainerArgs()

    @Parcelize
    data class OpenWidget(val appWidgetId: Int, val appWidgetSize: String) : TabContainerArgs()
}
