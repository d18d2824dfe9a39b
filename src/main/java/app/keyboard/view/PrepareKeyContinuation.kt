/*
 * Readies one key for drawing. It runs the touch tracker's preparation on the IO dispatcher only
 * when the tracker reports it is needed. It then loads the labels and sets the label paint size,
 * plus the hinted-label color and size, from the view.
 */
package app.keyboard.view

import app.keyboard.text2.KeyLabels
import app.keyboard.text2.KeyModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PrepareKeyContinuation(
    private val view: TextKeyboardView,
    private val key: KeyModel,
    private val labels: KeyLabels,
) {
    suspend fun prepare() {
        if (view.touchTracker.needsPreparation(key)) {
            withContext(Dispatchers.IO) { view.touchTracker.prepare(key) }
        }

        // Setting the proper text size for the label.
        labels.load()
        // Code 32 uses the space size; codes -201 to -203 scale to 70% and -204 to -205 to 55%.
        // For example, a 20f label size gives 14f and 11f.
        labels.labelPaint.textSize =
            when (key.definition.code) {
                -203, -202, -201 ->
                    view.labelTextSize * 0.7f
                32 -> view.spaceLabelTextSize
                -205,
                -204,
                ->
                    view.labelTextSize * 0.55f
                else -> view.labelTextSize
            }

        labels.hintedLabelPaint.color = key.hintedLabelColor
        labels.hintedLabelPaint.textSize = view.hintedLabelTextSize
    }
}
