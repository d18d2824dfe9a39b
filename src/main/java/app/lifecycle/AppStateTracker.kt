/*
 * Tracks whether MainActivity is started and publishes that as a ServiceLifecycle.AppState through
 * stateFlow. On construction it registers lifecycle callbacks with the application, and only
 * starts and stops of MainActivity have an effect. A start hands the activity to
 * activitySetupProvider and sets FOREGROUND, while a stop releases it and sets BACKGROUND. The
 * state stays NOT_INITIALIZED until MainActivity first starts.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.locale.ActivityAware
import logging.AppLogger
import app.service.state.ServiceLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AppStateTracker(
    application: Application,
    activitySetupProvider: ActivityAware,
) : ServiceLifecycle {
    /**
     * Only the callbacks below write this, and stateFlow exposes it read-only.
     */
    private val mutableStateFlow = MutableStateFlow(ServiceLifecycle.AppState.NOT_INITIALIZED)

    override val stateFlow: StateFlow<ServiceLifecycle.AppState> = mutableStateFlow.asStateFlow()

    init {
        application.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityStarted(activity: Activity) {
                    if (activity is MainActivity) {
                        AppLogger.i("[App State] go to FOREGROUND")
                        // The activity is handed over before FOREGROUND is published, so the
                        // provider already holds it when the state changes.
                        activitySetupProvider.setActivity(activity)
                        // A StateFlow skips equal values, so a second start without a stop between
                        // them emits nothing new.
                        mutableStateFlow.update { ServiceLifecycle.AppState.FOREGROUND }
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    if (activity is MainActivity) {
                        AppLogger.i("[App State] go to BACKGROUND")
                        // Released before BACKGROUND is published, so the provider no longer holds
                        // the stopped activity once collectors see the change.
                        activitySetupProvider.release()
                        mutableStateFlow.update { ServiceLifecycle.AppState.BACKGROUND }
                    }
                }

                // The remaining callbacks are required by the interface and do nothing.
                override fun onActivityCreated(
                    activity: Activity,
                    savedInstanceState: Bundle?,
                ) = Unit

                override fun onActivityResumed(activity: Activity) = Unit

                override fun onActivityPaused(activity: Activity) = Unit

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle,
                ) = Unit

                override fun onActivityDestroyed(activity: Activity) = Unit
            },
        )
    }
}
