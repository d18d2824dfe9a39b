/*
 * Fragment helpers: register a multiple-permission launcher, which must happen before the fragment
 * starts, then run an action at once if all permissions are granted, otherwise launch the request.
 */
package app.ui.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.requestPermissionsIfNeeded(
  permissions: Array<String>,
  launcher: ActivityResultLauncher<Array<String>>,
  action: () -> Unit
) {
  // With no attached context, neither the action runs nor the request launches.
  val ctx = context ?: return

  val permissionStates = permissions.associateWith { permission ->
    ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED
  }

  // An empty permissions array counts as all granted, so the action runs.
  if (permissionStates.values.all { it }) {
    action()
  } else {
    launcher.launch(permissions)
  }
}

fun Fragment.registerPermissionLauncher(
  permissionAction: (Map<String, Boolean>) -> Unit
): ActivityResultLauncher<Array<String>> {
  return registerForActivityResult(
    ActivityResultContracts.RequestMultiplePermissions(),
    permissionAction
  )
}
