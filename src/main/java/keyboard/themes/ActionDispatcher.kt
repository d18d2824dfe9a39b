/*
 * Runs one of three actions chosen by kind, casting target and argument to the types that kind
 * expects, so a mismatched pair throws ClassCastException. Kind 0 closes a ThemesBottomSheetView's
 * bottom sheet and tells its listener, kind 1 deletes the workspec row whose id is the target
 * string, and any other kind selects the font category of a StickerFontItem in a
 * WelriViaHeaderView.
 */
package keyboard.themes

import android.view.View
import androidx.sqlite.SQLiteConnection as SqlConnection
import sticker.StickerFontCategoryHeader
import font.item.StickerFontItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.WelriViaHeaderView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.ThemesBottomSheetView

class ActionDispatcher(val target: Any?, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val views = target as ThemesBottomSheetView
                val clickedView = p1 as View
                views.setBottomSheetVisible(false)
                // When the reference yields null, the dismiss callback is skipped.
                views.eventListenerRef.get()?.onDismissRequested()
                return Unit
            }
            1 -> {
                val inAppMessageId = target as String
                val conn = p1 as SqlConnection
                val stmt = conn.prepare("DELETE FROM workspec WHERE id=?")
                try {
                    stmt.bindText(1, inAppMessageId)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
            else -> {
                val views = target as WelriViaHeaderView
                val item = p1 as StickerFontItem?
                if (item != null) {
                    val header = StickerFontCategoryHeader(item.category, item.categoryLocalizedName)
                    val index = views.fontAdapter.findHeaderPosition(header)
                    views.fontAdapter.setSelectedPosition(index)
                    // The header is collapsed only if it is expanded, so toggling here can only
                    // close it.
                    if (views.expanded) views.toggleExpanded()
                }
                return Unit
            }
        }
    }
}
