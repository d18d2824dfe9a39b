package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.web_view

import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Hands the files picked in the chooser (WebViewFragment.fileChooserLauncher) to the page's
 * callback; a cancelled chooser hands on null. The callback is used once.
 */
class CameraResultHandler(
    private val fragment: WebViewFragment,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        fragment.filePathCallback?.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
        )
        fragment.filePathCallback = null
    }
}
