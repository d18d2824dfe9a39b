package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/**
 * The media-permission flow of the story screens: run an action once the permissions are held,
 * and the dialogs shown when they were denied.
 */
object PermissionDialogHelper {

    fun requestPermissions(
        fragment: Fragment,
        launcher: ActivityResultLauncher<Array<String>>,
        onGranted: () -> Unit
    ) = fragment.requestPermissionsIfNeeded(launcher, onGranted)

    fun runWithPermissions(
        fragment: Fragment,
        photoPermissionLauncher: ActivityResultLauncher<Array<String>>,
        onPermissionGranted: () -> Unit
    ) = fragment.requestPermissionsIfNeeded(photoPermissionLauncher, onPermissionGranted)

    fun showPermissionsDenied(context: Context, onSettings: () -> Unit) =
        context.showPermissionDeniedDialog(onSettings)

    fun showPermissionDeniedDialog(context: Context, onSettings: () -> Unit) =
        context.showPermissionDeniedDialog(onSettings)

    fun showPermissionDialog(context: Context, onSettings: () -> Unit) =
        context.showPermissionDeniedDialog(onSettings)

    /** The length of the video at path in milliseconds, 0 when it can't be read. */
    fun videoDurationMs(path: String, context: Context): Long = getVideoDuration(path, context)
}
