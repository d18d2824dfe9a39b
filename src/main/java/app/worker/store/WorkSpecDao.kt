/*
 * Declares the storage operations for WorkSpec records, most of them keyed by a String id. They
 * cover lists of specs, single specs, states, counts and output Data, and writes of state, timing,
 * schedule and output.
 */
package app.worker.store

import android.annotation.SuppressLint
import androidx.work.Data
import k7.State

/**
 * Suppresses lint warnings about return and parameter types that carry no nullability annotation.
 */
@SuppressLint("UnknownNullness")
interface WorkSpecDao {
    fun getRunnableWorkSpecs(): List<WorkSpec>

    fun getUnfinishedWork(): List<*>

    fun getRecentlyCompletedWork(startingAt: Long): List<WorkSpec>

    fun getAllWorkSpecIds(): List<*>

    /**
     * limit caps how many specs are returned.
     */
    fun getEligibleWorkSpecs(limit: Int): List<WorkSpec>

    fun insertWorkSpec(workSpec: WorkSpec)

    /**
     * The nullable return lets a lookup yield no state.
     */
    fun getWorkState(id: String): State?

    fun getLastEnqueueTime(id: String): Int

    fun updateLastEnqueueTime(time: Long, id: String): Int

    fun updateState(state: State, id: String): Int

    /**
     * Unlike updateState, this setter and setState take the state as an Int.
     */
    fun setBatchState(state: Int, id: String)

    fun getRunAttemptCount(id: String): Int

    fun setPeriodStartTime(scheduleRequestedAt: Long, id: String)

    fun resetSchedule(id: String)

    fun setOutput(id: String, output: Data)

    fun getDataForId(id: String): List<Data>

    fun deleteWorkSpec(id: String)

    val allWorkSpecs: List<WorkSpec>

    fun getWorkSpec(id: String): WorkSpec?

    fun setState(state: Int, id: String)

    val pendingIds: List<*>

    fun getAllTags(): List<*>

    fun getScheduledWorkSpecs(): List<WorkSpec>

    fun getWorkProgressSource(): f6.l_2<*>

    fun getWorkSpecCountForTag(tag: String): Int

    fun countAllWorkSpecs(): Int

    fun getScheduledWorkCount(): Int
}
