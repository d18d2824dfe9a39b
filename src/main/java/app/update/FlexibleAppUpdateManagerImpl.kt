/*
 * Runs the flexible in-app update flow. checkAndStartUpdate fetches update info and hands it to
 * UpdateInfoHandler, and resumeUpdate hands fresh info to InstallResultHandler. A lazily built
 * install-state listener reports downloads and clears the busy flag on terminal states. Both
 * handlers share updateInProgress, listener and appUpdateManager with this class. canStartUpdate
 * is loaded from ContentDao on a background scope, and the cancel path writes to ContentDao on the
 * same scope.
 */
package app.update

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.dao.ContentDao
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FlexibleAppUpdateManagerImpl(
    val appPreferenceStorage: ContentDao,
    val appUpdateManager: AppUpdateManager
) : AppUpdateFlow {

    /**
     * Guards against overlapping checks. It is set before the asynchronous query and cleared on
     * failure, when no eligible update exists, or when the install reaches a terminal state.
     */
    var updateInProgress = false
    internal var listener: UpdateCallback? = null
val scope= CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Volatile because the IO coroutine writes it and the caller's thread reads it; until the
     * stored value arrives, a check is allowed.
     */
    @Volatile
    var canStartUpdate = true // Khởi tạo bằng true để cho phép kiểm tra lần đầu

    init {
        // Truy vấn trạng thái ban đầu
        scope.launch {

            canStartUpdate = appPreferenceStorage.getAppCheckUpdateInstallNewVersion()
        }
    }

    /**
     * Lazy, so UpdateInfoHandler registers this same instance and onStateUpdate can unregister it
     * via this.
     */
    val installStateListener by lazy {
        object : InstallStateUpdatedListener {
            override fun onStateUpdate(installState: InstallState) {
                when {
                    // Cập nhật đã tải xuống thành công
                    installState.installStatus() == InstallStatus.DOWNLOADED -> {
                        listener?.onDownloaded()
                    }
                    // Cập nhật đã cài đặt, thất bại hoặc bị hủy, bỏ đăng ký
                    installState.installStatus() == InstallStatus.INSTALLED ||
                        installState.installStatus() == InstallStatus.FAILED ||
                        installState.installStatus() == InstallStatus.CANCELED -> {
                        updateInProgress = false
                        appUpdateManager.unregisterListener(this)
                    }
                }
            }
        }
    }
    override fun completeUpdate2(): Task<Void>  {
      return  appUpdateManager.completeUpdate()
    }

    override fun checkAndStartUpdate(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        // Returns without any callback when updates were turned off by a cancel or when a check is
        // already running.
        if (!canStartUpdate || updateInProgress) return

        updateInProgress = true // Đánh dấu là đang kiểm tra

        appUpdateManager.appUpdateInfo
            .addOnFailureListener { exception ->
                listener?.onFailure(exception)
                updateInProgress = false
            }
            .addOnSuccessListener(UpdateInfoHandler(this, activityResultLauncher)::invoke)
    }
    override fun setListener(updateListener: UpdateCallback?) {
listener = updateListener
    }

    override fun resumeUpdate(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener(InstallResultHandler(this, activityResultLauncher)::invoke)
    }

    override fun handleCancelledUpdate() {
        // Đặt cờ để tắt cập nhật
        canStartUpdate = false
        // Stores false through ContentDao on the IO scope; the in-memory flag above already blocks
        // further checks in this instance.
        scope.launch {
            appPreferenceStorage.isInstalledNewVersion(false)
        }

    }
}
