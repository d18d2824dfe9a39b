/*
 * Declares a suspending action that yields a flow of keyword lists.
 */
package app.async.suspend

import keyword.Keyword
import kotlinx.coroutines.flow.Flow

interface SuspendAction {
    suspend fun execute(): Flow<List<Keyword>>
}
