/*
 * Publishes the app's lifecycle state as a StateFlow, whose value may also be null.
 */
package app.service.state

import kotlinx.coroutines.flow.StateFlow

interface ServiceLifecycle {

    enum class AppState {
        NOT_INITIALIZED,
        FOREGROUND,
        BACKGROUND
    }

    val stateFlow: StateFlow<AppState?>

}
