/*
 * Connects the media input panel to the keyboard service. It registers itself as an IME event
 * listener when built and runs its coroutines in a main-thread scope that onDestroy cancels. Emoji
 * taps are typed into the editor, passed to the session controller and counted. Touches on the
 * panel's backspace and space views become key down, up and cancel events with optional haptics.
 * Sticker text files are resolved for copying, and the result is reported with a toast and, on
 * success, an analytics event.
 */
package app.media.presentation

import android.annotation.SuppressLint
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import app.analytic.CharacterTypedFirstTimeTracker
import app.analytic.InputAnalyticTracker
import app.analytics3.TypingStickerFontEvent
import app.clipboard.result.ClipResult
import app.emoji2.EmojiIconDTO
import app.haptic.HapticController
import app.keyboard.text2.KeyAction
import logging.AppLogger
import app.ime.ImeEventListener
import app.loader.FontFileResolver
import app.locale.ModuleProvider
import app.ui.binding.InputBinding
import ui.focus.showCenteredToast
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import keyboard.service.KeyboardServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MediaInputManagerImpl(
    private val keyboardService: KeyboardServiceImpl,
) : ImeEventListener, KoinComponent, CoroutineScope by MainScope() {

    private val shareUseCase: FontFileResolver by inject()

    private val hapticController: HapticController by inject()

    private val emojiService: InputAnalyticTracker by inject()

    private val analyticsTracker: CharacterTypedFirstTimeTracker by inject()

    private val subscriptionState: ModuleProvider by inject()

    /**
     * Registration happens during construction, so events can reach this object before the
     * constructor returns; onDestroy later cancels the scope.
     */
    init {
        keyboardService.addListener(this)
    }

    sealed class MediaInput {
        data class StickerText(
            val fileUri: Uri,
            val textToSend: String,
        ) : MediaInput()
    }

    /**
     * The app name is used as the file name. Only ClipResult.Success shows the copied toast and
     * records a "copy" event; any other result shows the unsupported-content toast and records
     * nothing.
     */
    private suspend fun copyToClipboard(input: MediaInput.StickerText) {
        val ctx = keyboardService.context
        val result = shareUseCase.resolveFontFile(
            contentUri = input.fileUri,
            fileName = ctx.getString(R.string.app_name)
        )

        if (result == ClipResult.Success) {
            // Each toast is shown inside the coroutine context that getTemplateSource returns, and
            // the call suspends until it finishes.
            withContext(subscriptionState.getTemplateSource()) {
                keyboardService.imeService.showCenteredToast(
                    cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.string.keyboard_copy_into_buffer
                )
            }
            trackCopy(input.textToSend, "copy")
        } else {
            withContext(subscriptionState.getTemplateSource()) {
                keyboardService.imeService.showCenteredToast(
                    cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.string.toast_message_isnt_support_multimedia_content
                )
            }
        }
    }

    /** A tapped emoji is typed into the editor, kept among the recent ones and counted. */
    fun onEmojiSelected(emoji: EmojiIconDTO) {
        keyboardService.editorInstance.commitText(emoji.emoji, false)
        keyboardService.getSessionController().handleAction(emoji)
        sendEmojiKeyPress()
    }

    /**
     * Runs in MainScope, so once onDestroy has cancelled the scope, new launches never execute.
     */
    fun sendEmojiKeyPress() {
        launch {
            emojiService.onType("emoji")
        }
    }

    fun onTouch(
        v: View,
        e: MotionEvent?
    ) {
        // A null event, or a view other than the two mapped ids, returns before any key handler is
        // called.
        if(e == null) return

        val keyData = when (v.id) {
            cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.id.media_input_backspace_button -> KeyAction.backspace
            cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.id.btn_space -> KeyAction.space
            else -> return
        }

        val pressHandler = keyboardService.inputController.keyPressHandler

        // Haptic feedback fires on down only when the retry policy is both enabled and allowed. Up
        // and cancel clear the pressed state that down set. Other actions, such as move, are
        // ignored, so each down should be followed by an up or a cancel.
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                with(hapticController.retryPolicy) {
                    if (isEnabled() && isAllowed()) {
                        v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    }
                }
                pressHandler.onKeyDown(keyData)
                v.isPressed = true
            }

            MotionEvent.ACTION_UP -> {
                pressHandler.onKeyUp(keyData)
                v.isPressed = false
            }

            MotionEvent.ACTION_CANCEL -> {
                pressHandler.onKeyCancel(keyData)
                v.isPressed = false
            }
        }
    }

    private fun trackCopy(text: String, action: String) {
        val themeSet = keyboardService.keyboardPreferences.getKeyboardHintSettings()
        val inputService = keyboardService.imeService
        // Fonts created by the user are all reported under one name
        val fontName = themeSet.stickerFontId.let {
            if (it.endsWith("_by_user")) "user_font" else it
        }
        // The event carries the font name, the subtype's language, the text length as a string,
        // the action and the editor's package name.
        inputService.getAnalyticsTracker().setUserSegment(TypingStickerFontEvent(
            fontName,
            inputService.keyboardRenderer.getSubtype().locale.language,
            text.length.toString(),
            action,
            keyboardService.editorInstance.editorInfo.packageName
        ))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingChanged(binding: InputBinding) {
    }

    override fun onDestroy() {
        AppLogger.log("[Global Fonts]onDestroy()")
        // This cancels every coroutine still running in this manager's MainScope, including
        // pending copies and emoji counts.
        cancel()
    }
}
