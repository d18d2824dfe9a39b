/*
 * Accepts content pasted or inserted into the chat input. Parts that carry a URI are treated as
 * stickers, and each URI is handled on the view model's IO dispatcher at a size fitted to the
 * input field. Parts without a URI are returned, so the platform's default handling inserts them.
 */
package chat.session

import android.util.Pair
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnReceiveContentListener
import androidx.lifecycle.viewModelScope
import app.ui.permission.dpToPx
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.KeyboardUserTestChatFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.handleStickerReceived
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.min

class ClipboardContentListener(private val fragment: KeyboardUserTestChatFragment) : OnReceiveContentListener {
    @Suppress("UNCHECKED_CAST")
    override fun onReceiveContent(v: View, payload: ContentInfoCompat): ContentInfoCompat? {
        // items with a uri are handled here, the rest is passed on to the default handling
        val content: Pair<ContentInfoCompat?, ContentInfoCompat?> = payload.partition { it.uri != null }
        // When no part has a URI, the whole payload is returned untouched.
        val p: ContentInfoCompat = content.first ?: return content.second
        p.clip?.let {
            val max:Int = 260.dpToPx()
            val size: Int = fragment.resources.getDimensionPixelSize(R.dimen.padding_12) * 2
            // The target size is 260dp minus twice padding_12; for example, 520px minus twice 24px
            // gives 472px.
            var finalSize = max - size
            fragment.binding.evUserText.let {
                val w: Int = it.width - it.paddingStart - it.paddingEnd
                // Width is 0 before layout, so the field's inner width caps the size only once the
                // field is measured; an inner width of 400px gives 400.
                if (w > 0) finalSize = min(finalSize, w)
            }
            for (i in 0 until it.itemCount) it.getItemAt(i).uri?.let { uri ->
                val viewModel = fragment.viewModel
                // One coroutine is started for each URI; a size of 0 or less launches nothing.
                if (finalSize > 0) viewModel.viewModelScope.launch(
                    viewModel.dispatcherProvider.io(),
                    block = { viewModel.handleStickerReceived(uri, finalSize) }
                )
            }
        }
        return content.second
    }
}
