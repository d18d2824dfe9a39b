/*
 * Builds widget or view backgrounds: a solid colour layered under a diagonal white gradient. A
 * colour string that is null or fails to parse falls back to a random opaque colour.
 */
package ui.focus

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.graphics.toColorInt
import kotlin.random.Random

fun createGradientBackground(color: Int): LayerDrawable {
    val solidBackground = ColorDrawable(color)

    val glassGradient = GradientDrawable(
        GradientDrawable.Orientation.BL_TR,
        intArrayOf(
            Color.argb(0xE5, 0xFF, 0xFF, 0xFF), // ~90% white
            Color.argb(0x80, 0xFF, 0xFF, 0xFF)  // ~50% white
        )
    )

    // Layers draw in array order, so the translucent gradient sits on top of the solid colour.
    return LayerDrawable(arrayOf<Drawable>(solidBackground, glassGradient))
}

fun parseColorOrRandom(colorString: String?): LayerDrawable =
    createGradientBackground(
        runCatching { colorString?.toColorInt() }.getOrNull() ?: randomColor()
    )

fun randomColor(): Int {
    val r = Random
    return Color.argb(
        255,
        r.nextInt(0, 256),
        r.nextInt(0, 256),
        r.nextInt(0, 256)
    )
}
