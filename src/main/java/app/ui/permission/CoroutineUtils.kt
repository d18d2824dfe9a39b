package app.ui.permission

import app.flow.h_2
import app.flow.w0_2

/**
 * Hands [blocks] and an empty list of clean-up actions to [scope], then runs every collected
 * action in order. A failing action does not stop the others; the first failure is thrown at the
 * end with the later ones added as suppressed.
 */
suspend fun invokeAllSuspend(
  blocks: List<*>,
  scope: w0_2
) {
  val cleanUps = ArrayList<suspend () -> Unit>()
  // Clean-ups run only after this call returns, so if it throws, none of them run.
  scope.a(h_2(blocks, cleanUps, null))

  var failures: Throwable? = null
  for (cleanUp in cleanUps) {
    try {
      cleanUp()
    } catch (e: Throwable) {
      val first = failures
      if (first == null) {
        failures = e
      } else {
        first.addSuppressed(e)
      }
    }
  }

  if (failures != null) {
    throw failures
  }
}
