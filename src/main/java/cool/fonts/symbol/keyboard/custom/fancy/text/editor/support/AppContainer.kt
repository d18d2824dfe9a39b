package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.DialogFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.CaptureRequest
import java.io.File

/** The photo a capture writes: its file in the app's cache. */
data class AppContainer(val file: File) {
    val path: String get() = file.path
}

/**
 * Starts the camera app through [launcher] for a photo written to a new file in the app's cache
 * (shared through the app's FileProvider); null when the camera may not be used.
 */
fun Fragment.showCaptureChooser(title: String, launcher: ActivityResultLauncher<CaptureRequest>): AppContainer? {
    val context = context ?: return null
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return null
    val file = File(context.cacheDir, "capture_${System.currentTimeMillis()}.jpg")
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    launcher.launch(CaptureRequest(uri))
    return AppContainer(file)
}

/**
 * Calls [onDialogShown] when a dialog opens over this screen and [onDialogHidden] when it goes,
 * while the screen's view lives.
 */
fun Fragment.addFragmentCallbacks(onDialogShown: () -> Unit, onDialogHidden: () -> Unit) {
    val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (f is DialogFragment) onDialogShown()
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is DialogFragment) onDialogHidden()
        }
    }
    val manager = parentFragmentManager
    manager.registerFragmentLifecycleCallbacks(callbacks, true)
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = manager.unregisterFragmentLifecycleCallbacks(callbacks)
    })
}
