package app.decoration.contract

import settings.EnabledSectionFlow

/**
 * process returns Any, so each caller must cast the result to the type it expects.
 */
interface ItemProcessor {
    val enabled: EnabledSectionFlow
    suspend fun process(): Any
}
