/*
 * Reports whether this app's keyboard is registered and selected by matching the app package name
 * against the input method list and the current id. It publishes a status on a shared flow when
 * awaitConnection runs.
 */
package keyboard.status

import android.app.Application
import app.service.state.ConnectionState
import app.service.state.ServiceStatus
import input.method.InputMethodRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class KeyboardStatusImpl(
    app: Application,
    val inputMethodDataSource: InputMethodRepository,
) : ConnectionState {
    private val appPackageName = app.packageName
    /**
     * No replay, so an emitted status reaches only collectors already subscribed.
     */
    private val mutableStatus = MutableSharedFlow<ServiceStatus>()
    private val status = mutableStatus.asSharedFlow()
    override fun getDispatcher(): SharedFlow<ServiceStatus> = status
    /**
     * Substring match, so any id containing the package name counts.
     */
    override val isConnected: Boolean
        get() = inputMethodDataSource.getId().contains(appPackageName)

    override val isClosed: Boolean
        get() = inputMethodDataSource.getInputMethods().any {
            it.packageName == appPackageName
        }

    override val isReady: Boolean get() = isClosed && isConnected
    override suspend fun awaitConnection() {
        // The first matching branch wins, so a listed package reports Installed only when the
        // id check fails.
        val state = when {
            isReady -> ServiceStatus.Enabled
            isClosed -> ServiceStatus.Installed
            // When this check fails, isConnected is true and isClosed is false, so the else below
            // reports Enabled.
            !isConnected -> ServiceStatus.Interrupted
            else -> ServiceStatus.Enabled
        }
        mutableStatus.emit(state)
    }
}
