package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/** A photo to take with the camera app, written to [uri]. */
data class CaptureRequest(val uri: Uri?)

/** Starts the camera app for a [CaptureRequest]; the result tells whether the photo was taken. */
class TakePictureContract : ActivityResultContract<CaptureRequest, Boolean>() {
    override fun createIntent(context: Context, input: CaptureRequest): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input.uri)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == android.app.Activity.RESULT_OK
}
