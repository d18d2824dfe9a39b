/*
 * Receives either the cropped bitmap or the exception that stopped cropping.
 */
package crop

import android.graphics.Bitmap

interface CropCallback {
    fun onCropped(bitmap: Bitmap)
    fun onFailure(exception: Exception)
}
