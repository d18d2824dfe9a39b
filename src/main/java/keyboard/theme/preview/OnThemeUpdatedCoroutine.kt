/*
 * Applies a keyboard user theme's config to the views of a theme editor preview. One suspend pass
 * walks each row group and each key view in it, picks a per-button config by key type and row, and
 * either paints a default background color or loads background and icon bitmaps from the theme's
 * resource folder. Colors, alphas and bitmaps are prepared in the caller's coroutine context, and
 * each view mutation is switched to the main dispatcher.
 */
package keyboard.theme.preview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable

import androidx.core.view.children

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.KeyboardThemeConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.button.ButtonConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.preview.IconKeyView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.preview.KeyboardThemeEditorPreview

import keyboard.theme.KeyboardUserTheme

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ui.focus.wrapAsyncError as wrapAsyncUnit

import z3.c_2

/**
 * Holds the theme to apply and the preview to style; run can be called again after the theme
 * changes.
 */
class OnThemeUpdatedCoroutine(
    private val theme: KeyboardUserTheme,
    private val keyboardPreviewView: KeyboardThemeEditorPreview
) {

    /**
     * Parsing, bitmap loading and compositing stay in the calling context; only calls that touch
     * views go through withContext(Dispatchers.Main.immediate), which runs inline when already on
     * the main thread.
     */
    suspend fun run() {
        val rootView = keyboardPreviewView.binding
        val config = theme.config
        val tintColor = parseColorOrDefault(Color.WHITE, config.tintColor)
        val defaultKeyboardButtonBackgroundColor = parseColorOrDefault(
            Color.BLACK,
            config.keyboardButtonBackgroundColor
        )

        // Converts a percentage to a 0–255 paint alpha using integer math, so 50 gives 50*255/100
        // = 127 and 100 gives 255. Null means key background bitmaps are drawn as loaded. For the
        // half-alpha value below, opaque black 0xFF000000 has alpha 255, and 255*0.5 truncates to
        // 127.
        val keyBgAlpha = config.keyBgTransparency?.let { it.toInt() * 255 / 100 }
        // Half of the alpha channel of the default key background color
        val extraButtonBgColor = Color.valueOf(defaultKeyboardButtonBackgroundColor).run {
            ((toArgb() shr 24 and 0xff) * 0.5f).toInt()
        }

        rootView.titleText.run {
            isSelected = true
            background.setTint(defaultKeyboardButtonBackgroundColor)
        }
        // The row index is kept because KEYBOARD keys take their config from the matching row of
        // keyboardButtons.
        for ((rowIndex, keyGroupRow) in keyboardPreviewView.rowGroups.withIndex()) {
            val childKeysIterator = keyGroupRow.children.iterator()
            while (childKeysIterator.hasNext()) {
                val childKey = childKeysIterator.next()

                // Children that are not KeyPreviewView are left untouched.
                if (childKey is KeyPreviewView) {
                    val childKeyItem = childKey.getKey()

                    // A key view without a key item is skipped entirely, including the tint step
                    // below.
                    if (childKeyItem != null) {
                        val buttonConfig = getButtonConfig(
                            config = config,
                            type = childKeyItem.type,
                            rowGroupIndex = rowIndex
                        )

                        // Without a button config the key gets the default background color.
                        // KEYBOARD and SPACE keys pass it through c_2.d together with the half
                        // alpha, and all other types use it unchanged.
                        if (buttonConfig == null) {
                            val keyBgColor = defaultKeyboardButtonBackgroundColor
                            wrapAsyncUnit("cannot set key bg color $keyBgColor") {
                                val colorWhenKeyTypesExtra = when (childKeyItem.type) {
                                    KeyboardButton.KEYBOARD, KeyboardButton.SPACE -> {
                                        c_2.d(keyBgColor, extraButtonBgColor)
                                    }

                                    else -> keyBgColor
                                }
                                withContext(Dispatchers.Main.immediate) {
                                    // The corner radius is applied only in this no-config branch.
                                    config.keyRoundCornerValue?.let { keyRoundCornerValue ->
                                        childKey.setRoundCornerValue(keyRoundCornerValue.toFloat())
                                    }
                                    childKey.setBgColor(colorWhenKeyTypesExtra)
                                }
                            }
                        } else {
                            if (buttonConfig.backgroundImageName != null) {
                                val buttonBg = buttonConfig.backgroundImageName
                                // Paths are the resource root joined with a slash, so root
                                // "themes/a" and name "key.png" give "themes/a/key.png".
                                val bmpPath = config.rootButtonResourcePath + "/" + buttonBg
                                val bmp = keyboardPreviewView.loadBitmap(bmpPath)

                                // Redraws the bitmap at its own size onto a new ARGB_8888 bitmap
                                // through a paint carrying the alpha, so the key image becomes
                                // translucent. A value of 0 makes it invisible.
                                if (keyBgAlpha != null) {
                                    val bmpWithBackground = Bitmap.createBitmap(
                                        bmp.width,
                                        bmp.height,
                                        Bitmap.Config.ARGB_8888
                                    )
                                    val canvas = Canvas(bmpWithBackground)
                                    val paint = Paint().apply {
                                        alpha = keyBgAlpha
                                    }
                                    canvas.drawBitmap(
                                        bmp, 0.0f, 0.0f, paint
                                    )
                                    withContext(Dispatchers.Main.immediate) {
                                        childKey.setBgBitmap(bmpWithBackground)
                                    }
                                } else {
                                    withContext(Dispatchers.Main.immediate) {
                                        childKey.setBgBitmap(bmp)
                                    }
                                }
                            }

                            // Icons are set only on IconKeyView keys whose config names an icon.
                            // Other keys keep their current icon.
                            if (childKey is IconKeyView) {
                                val buttonIcon = buttonConfig.iconName
                                if (buttonIcon != null) {
                                    val bmp = keyboardPreviewView.loadBitmap(
                                        config.rootButtonResourcePath + "/" + buttonIcon
                                    )
                                    withContext(Dispatchers.Main.immediate) {
                                        childKey.iconDrawable = BitmapDrawable(
                                            keyboardPreviewView.context.resources, bmp
                                        )
                                    }
                                }
                            }
                        }

                        // Runs for every key that has an item, whichever branch set its
                        // background.
                        withContext(Dispatchers.Main.immediate) {
                            childKey.setTintColor(tintColor)
                        }
                    } else {
                        continue
                    }
                }
            }
        }

        // Uses the same half-alpha derivation as the key background, applied to the first group
        // color with black passed as the fallback.
        val firstButtonGroupBgColor = parseColorOrDefault(
            Color.BLACK,
            theme.config.firstGroupBackgroundColor
        )
        c_2.d(
            firstButtonGroupBgColor,
            ((Color.valueOf(firstButtonGroupBgColor).toArgb() shr 24 and 0xff) * 0.5f).toInt()
        )
    }

}

/**
 * Maps a key type to its config. KEYBOARD takes the first entry of the row's list, and a row index
 * past the end or an empty row gives null. Types not listed also give null, which sends the key to
 * the default-color branch.
 */
private fun getButtonConfig(
    config: KeyboardThemeConfig,
    type: KeyboardButton,
    rowGroupIndex: Int,
): ButtonConfig? {
    return when (type) {
        KeyboardButton.BACKSPACE -> config.backspaceButton
        KeyboardButton.EMOJI -> config.emojiButton
        KeyboardButton.EXTRA_SYMBOLS_SET -> config.extraSymbolsSetButtons
        KeyboardButton.NEXT_KEYBOARD -> config.nextKeyboardButton
        KeyboardButton.KEYBOARD -> {
            config.keyboardButtons
                .getOrNull(
                    index = rowGroupIndex
                )?.firstOrNull()
        }
        KeyboardButton.NUMBERS_SET -> config.numbersSetButtons
        KeyboardButton.RETURN -> config.returnButton
        KeyboardButton.SHIFT -> config.shiftButton
        KeyboardButton.SPACE -> config.spaceButton
        else -> null
    }
}
