/*
 * Routes a callback value to one of three UI actions, chosen by the integer f given at
 * construction, after casting the owner and the value to the types that branch expects. Branch 0
 * handles chat screen events: closing goes back and hides the keyboard, and a decoded sticker
 * bitmap is inserted into the input field as an inline image. Branch 1 logs injected data and runs
 * InjectDataCoroutine off the main thread. Any other f binds a font category to a header title. An
 * owner or value of another type throws ClassCastException at the casts.
 */
package chat.session

import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.garmelix.dialog.InjectDataCoroutine
import app.sdk.widget.WidgetActionListener
import fontsection.FontSectionUi
import app.ui.extensions.createInsetsController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog.GarmeLixBottomSheetDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.FontHeaderView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.KeyboardUserTestChatFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep.KeyboardUserTestChatViewModel.ViewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger
import androidx.navigation.fragment.findNavController

class ChatActionHandler(private val fn: LifecycleOwner, private val f: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (f) {
            0 -> {
                fn as KeyboardUserTestChatFragment; p1 as ViewEvent
                when (p1) {
                    is ViewEvent.Close -> {
                        // popBackStack returns false when there is nothing to pop; only then is
                        // onStop2 called, and only if the activity implements
                        // WidgetActionListener.
                        if (!fn.findNavController().popBackStack()) (fn.requireActivity() as? WidgetActionListener)?.onStop2()
                        val a = fn.requireActivity(); val w: Window = a.window
                        // With nothing focused, the decor view stands in, so the insets controller
                        // still gets a view to hide the keyboard from.
                        val focus: View = a.currentFocus ?: w.decorView
                        createInsetsController(a, w, focus).hide(WindowInsetsCompat.Type.ime()); a.currentFocus?.clearFocus()
                    }
                    is ViewEvent.StickerDecoded -> {
                        // Selection indices can be -1, so they are clamped to a valid range: start
                        // -1 and end -1 become 0 and 0, and the sticker goes in at the start; a
                        // selection from 3 to 7 is replaced by it.
                        val b = p1.bitmap; val et = fn.binding.evUserText; et.text?.let { ed ->
                            val bd = BitmapDrawable(fn.requireContext().applicationContext.resources, b).also { it.setBounds(0, 0, b.width, b.height) }
                            // object replacement character carrying the image span
                            SpannableString("\uFFFC").also { it.setSpan(ImageSpan(bd, 0), 0, it.length, 33) }.let { sp -> val s = maxOf(et.selectionStart, 0); val e = maxOf(et.selectionEnd, s); ed.replace(s, e, sp) }
                        }
                    }
                }
            }

            1 -> {
                fn as GarmeLixBottomSheetDialog; p1 as String
                val viewModel = fn.viewModel
                AppLogger.log("[GarmeLixDialog] onInjectDataReceived: $p1")
                // Runs on the IO dispatcher, and failures go to the handler built from
                // exceptionsEmitter.
                viewModel.viewModelScope.launch(
                    viewModel.dispatcherProvider.io() + viewModel.exceptionsEmitter.createExceptionHandler(),
                    block = { InjectDataCoroutine(viewModel, p1)() }
                )
            }
            else -> {
                // A null category leaves the header unchanged; otherwise the title shows the
                // category's name and selection and keeps the category as its tag, and
                // applySelection runs only for a selected one.
                fn as FontHeaderView; p1 as FontSectionUi?; p1?.let { cat ->
                    fn.binding.title.run { text = cat.categoryName; isSelected = cat.isSelected; tag = cat; if (cat.isSelected) fn.applySelection(cat, true) }
                }
            }
        }
    }
}
