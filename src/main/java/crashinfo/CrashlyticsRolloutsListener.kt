/*
 * On each rollouts state change, copies every assignment into a RolloutAssignmentEntry and hands
 * the new list to the user metadata's rollouts store. Only when replaceAssignments returns true
 * does it read back the store's assignments and submit a RolloutsUpdateTask with them to the
 * backend executor, where the task runs later.
 */
package crashinfo

import android.util.Log
import metadata.RolloutAssignment
import metadata.RolloutAssignmentEntry
import metadata.UserMetadata
import rollouts.RolloutsState
import rollouts.RolloutsStateListener
import tasks.RolloutsUpdateTask

internal class CrashlyticsRolloutsListener(val userMetadata: UserMetadata): RolloutsStateListener {
    override fun onRolloutsStateChanged(rolloutsState: RolloutsState) {
        val newAssignmentList: ArrayList<RolloutAssignment> =
            ArrayList(rolloutsState.rolloutAssignments.size)
        for (assignment in rolloutsState.rolloutAssignments) {
            val rolloutId = assignment.rolloutId
            val parameterKey = assignment.parameterKey
            var parameterValue = assignment.parameterValue
            val variantId = assignment.variantId
            val templateVersion = assignment.templateVersion
            // parameter values are capped at 256 characters
            if (parameterValue.length > 256) {
                // For example, a 300-character value keeps its first 256 characters, and one of
                // exactly 256 stays whole.
                parameterValue = parameterValue.substring(0, 256)
            }
            val rolloutAssignment: RolloutAssignment =
                RolloutAssignmentEntry(
                    templateVersion,
                    rolloutId,
                    parameterKey,
                    parameterValue,
                    variantId,
                )
            newAssignmentList.add(rolloutAssignment)
        }
        // Replace and read-back share one lock, so threads that also lock the store cannot change
        // it in between.
        synchronized(userMetadata.rolloutsStore) {
            if (userMetadata.rolloutsStore.replaceAssignments(newAssignmentList)) {
                val rolloutsToPersist: List<RolloutAssignment> = userMetadata.rolloutsStore.assignments
                userMetadata.backend.executor.submit(RolloutsUpdateTask(1, userMetadata, rolloutsToPersist))
            }
        }
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }

}
