package app.ui.permission

import android.content.res.Resources
import android.widget.SeekBar

/**
 * A listener for the progress of a seek bar
 *
 * @property onProgress Function1<Int, Unit>
 */
class SeekBarProgressListener(val onProgress: (progress: Int) -> Unit) :
  SeekBar.OnSeekBarChangeListener {

  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    // This fires for user drags and programmatic changes alike, because fromUser is ignored.
    onProgress(progress)
  }

  override fun onStartTrackingTouch(seekBar: SeekBar?) {
  }

  override fun onStopTrackingTouch(seekBar: SeekBar?) {
  }
}

/**
 * Convert a dp value to px
 *
 * @receiver Float
 * @return Float
 */
fun Float.dpToPxFloat(): Float {
  // System resources give the device density, independent of any context configuration.
  val displayMetrics = Resources.getSystem().displayMetrics
  return this * displayMetrics.density
}

/**
 * Convert a dp value to px
 *
 * @receiver Int
 * @return Int
 */
fun Int.dpToPx(): Int {
  val displayMetrics = Resources.getSystem().displayMetrics
  // The result truncates toward zero, so 3 dp at density 2.75 gives 8 px.
  return (this * displayMetrics.density).toInt()
}

/** The same conversions in the call form some screens use: dpToPx(8), dpToPxFloat(6f). */
@JvmName("dpToPxOf")
fun dpToPx(value: Int): Int = value.dpToPx()

@JvmName("dpToPxFloatOf")
fun dpToPxFloat(value: Float): Float = value.dpToPxFloat()
