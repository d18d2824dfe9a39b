/*
 * Prepares the banner's three feature lines, each highlighted in the same colour, and picks one
 * text size so every line fits a 243 dp row. Each line is measured with a TextPaint that starts at
 * the display density value and shrinks one unit at a time. The smallest result is published with
 * the lines in titleState.
 */
package app.ui

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import app.ui.permission.dpToPx
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

private class FeatureTextCoroutine(
    private val viewModel: StepBannerViewModel,
) {

    suspend fun run() {
        val highlightColor = Color.parseColor("#FE7930")

        val first = viewModel.resourceProvider.getString(R.string.onboarding_step_banner_feature_first).let {
            viewModel.highlightColoredText(it, highlightColor)
        }

        val second = viewModel.resourceProvider.getString(R.string.onboarding_step_banner_feature_second).let {
            viewModel.highlightColoredText(it, highlightColor)
        }

        val third = viewModel.resourceProvider.getString(R.string.onboarding_step_banner_feature_third).let {
            viewModel.highlightColoredText(it, highlightColor)
        }

        val oneLineFeatures = listOf(first, second, third)
        val availableWidth = dpToPx(243)
        @Suppress("SpellCheckingInspection")
        val displayDensity = viewModel.resourceProvider.getDisplayDensity()
        val paintOld = Paint()
        paintOld.style = Paint.Style.FILL

        // Уменьшаем размер шрифта, пока строка не влезет в доступную ширину
        val sizes = oneLineFeatures.map { feature ->
            var textSize = displayDensity
            val paintNew = TextPaint(paintOld)
            paintNew.textSize = displayDensity
            // Shrinking continues while the measured width is at least availableWidth.
            while (paintNew.measureText(feature, 0, feature.length) >= availableWidth) {
                paintNew.textSize = textSize
                textSize -= 1F
            }
            // Dividing by the system density converts the pixel size back to density-independent
            // units.
            textSize / Resources.getSystem().displayMetrics.density
        }
        // The minimum gives all three lines the size needed by the widest one. The list always has
        // three items, so min() has a value.
        val minTextSize = sizes.min()

        viewModel.titleState.value = StepBannerViewModel.FeatureTextUi(
            first,
            second,
            third,
            minTextSize
        )
    }
}
