/*
 * Shared IO scope; SupervisorJob stops one failed lottie job from cancelling the others.
 */
package app.lottie.drawable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object LottieScopes {
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
}
