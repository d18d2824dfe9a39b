/*
 * Forwards each Animator.AnimatorListener event to its matching lambda, passing the Animator
 * through unchanged, so callers can supply all four handlers inline.
 */
package animation2

import android.animation.Animator

/**
 * Bundles the four [Animator.AnimatorListener] callbacks as named lambdas.
 */
internal class AnimatorCallbacks(
  private val onStart:  (Animator) -> Unit,
  private val onEnd:    (Animator) -> Unit,
  private val onCancel: (Animator) -> Unit,
  private val onRepeat: (Animator) -> Unit,
) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator)  = onStart(animation)
  override fun onAnimationEnd(animation: Animator)    = onEnd(animation)
  /**
   * Android normally calls onAnimationEnd after this, so on a cancel both onCancel and onEnd run.
   */
  override fun onAnimationCancel(animation: Animator) = onCancel(animation)
  override fun onAnimationRepeat(animation: Animator) = onRepeat(animation)
}
