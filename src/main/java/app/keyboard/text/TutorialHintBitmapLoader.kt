/*
 * After a 400 ms wait, loads a settings icon that matches the current theme. It then converts the
 * icon to a square bitmap of 24 density-scaled pixels, or returns null when the drawable is
 * missing.
 */
package app.keyboard.text

import android.content.Context
import android.graphics.Bitmap
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.delay

class TutorialHintBitmapLoader(
    private val context: Context,
    private val manager: TextInputManagerImpl,
    private val density: Float
) {

    suspend fun load(): Bitmap? {

        // The wait is a suspending delay, so cancelling the caller ends the load without a bitmap.
        delay(400)

        val iconRes =
            if (manager.themeManagerLazy.value.isDarkTheme())
                R.drawable.ic_settings_white
            else
                R.drawable.ic_settings_black

        val drawable =
            x3.a_2.getDrawable(
                context,
                iconRes
            )

        return drawable?.let {

            // Truncates 24 × density, so a density of 2.75 gives 66 pixels.
            val size = (24 * density).toInt()

            a4.a_2.b(
                it,
                size,
                size,
                4
            )
        }
    }

}
