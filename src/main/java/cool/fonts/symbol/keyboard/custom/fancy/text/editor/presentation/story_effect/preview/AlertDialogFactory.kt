package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.preview

import android.content.Context
import androidx.appcompat.app.AlertDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/** The preview's dialogs. */
object AlertDialogFactory {

    /**
     * The story holds Premium content: Continue goes on with the story effect, Subscribe opens the
     * purchase.
     */
    fun createWatermarkingVipContentDialog(
        context: Context,
        onContinueClickAction: () -> Unit,
        onSubscribeClickAction: () -> Unit,
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.story_preview_vip_content_title)
        .setMessage(R.string.story_preview_vip_content_message)
        .setPositiveButton(R.string.story_effect_join_premium) { _, _ -> onSubscribeClickAction() }
        .setNegativeButton(R.string.story_preview_continue) { _, _ -> onContinueClickAction() }
        .create()
}
