/*
 * Handles a fatal crash on the calling thread. It drops a crash marker file, writes the crash
 * event for the current session, closes the open sessions and starts a new one. Every path returns
 * a Task. That Task is already completed when there is no session or data collection is off, and
 * is otherwise chained onto the settings task.
 */
package firebase.crashlytics

import android.util.Log
import com.google.android.gms.tasks.Tasks
import firebase.crashlytics.session.SessionEvent
import firebase.settings.SettingsData
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable

class CrashReportTask(
    @JvmField val controller: CrashlyticsController,
    @JvmField val timestamp: Long,
    @JvmField val throwable: Throwable,
    @JvmField val thread: Thread,
    @JvmField val settings: SettingsData
) : Callable<Any?> {

    override fun call(): Any? {
        // Milliseconds become whole seconds, so 1500 becomes 1.
        val timestampSeconds = timestamp / 1000
        val sessionId = controller.currentSessionId()

        if (sessionId == null) {
            return Tasks.forResult(null)
        }

        val crashMarker = controller.crashMarker
        try {
            File(crashMarker.fileStore.filesDir, crashMarker.markerName).createNewFile()
        } catch (ex: IOException) {
            // Failure to create the marker is ignored.
        }

        Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
        controller.reportingCoordinator.writeEvent(throwable, thread, "crash", SessionEvent(
            sessionId,
            timestampSeconds,
            emptyMap()
        ), true)
        try {
            // createNewFile returns false if the file already exists, and the IOException thrown
            // then is swallowed below.
            if (!File(controller.fileStore.filesDir, ".ae$timestamp").createNewFile()) {
                throw IOException("Create new file failed.")
            }
        } catch (ex: IOException) {
            // Failure to create the marker is ignored.
        }

        // Sessions are finalized before the new session starts.
        controller.finalizeSessions(false, settings, false)

        controller.startSession(FieldKey().value, false)

        if (!controller.dataCollection.isEnabled()) {
            return Tasks.forResult(null)
        }

        return settings.settingsTaskSource.get().task
            .onSuccessTask(controller.backgroundWorker.executor, CrashReportContinuation(this, sessionId))
    }
}
