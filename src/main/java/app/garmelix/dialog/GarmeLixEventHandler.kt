/*
 * Handles two kinds of callback, picked by kind, with the target and value cast to the types that
 * kind expects. Kind 0 applies a dialog event to the bottom sheet: it loads a URL, shows debug
 * text or dismisses the dialog. Any other kind ignores value and selects the header held by a
 * FontHeaderAdapter.HeaderViewHolder. A target or value of the wrong type for its kind throws
 * ClassCastException.
 */
package app.garmelix.dialog

import app.fontheader.FontHeaderAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixBottomSheetDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixDialogViewModel.GarmeLixDialogEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixDialogViewModel.GarmeLixDialogEvent.Close
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixDialogViewModel.GarmeLixDialogEvent.LoadUrl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixDialogViewModel.GarmeLixDialogEvent.UpdateDebugInfo
import logging.AppLogger

/**
 * Shared callback: [kind] 0 handles dialog events for a [GarmeLixBottomSheetDialog],
 * any other value forwards a click on a [FontHeaderAdapter.ViewHolder] to its item callback.
 */
class GarmeLixEventHandler(
    val target: Any,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val dialog = target as GarmeLixBottomSheetDialog
                val event = value as GarmeLixDialogEvent
                AppLogger.debug("[GarmeLixDialog] collect $event")
                when (event) {
                    is LoadUrl -> {
                        dialog.binding.webview.loadUrl(event.value)
                    }

                    is UpdateDebugInfo -> {
                        // For example, measureTime 00:01.250 and bannerId 42 show two lines:
                        // "Time: 00:01.250" and "Banner id: 42".
                        dialog.binding.tvDebug.text = "Time: ${event.measureTime}\n" +
                            "Banner id: ${event.bannerId}"
                    }

                    is Close -> {
                        dialog.dismiss()
                    }
                }
            }

            else -> {
                // The holder selects its own fontHeader, so the passed value plays no part here.
                val holder = target as FontHeaderAdapter.HeaderViewHolder
                holder.selectHeader(holder.fontHeader)
            }
        }
    }
}
