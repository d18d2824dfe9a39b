package flows

import kotlinx.coroutines.flow.Flow

/** The errors that the app's jobs report for the main screen to show. */
interface ExceptionsFlow {
    fun observe(): Flow<Throwable>
}
