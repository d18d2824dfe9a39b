/*
 * When a vertical animation ends without being canceled, snaps the animator back if its hit
 * rectangle's top or bottom edge lies inside the allowed range. It passes the end velocity along.
 */
package app.gesture2;

import android.graphics.Rect;

public final class VerticalBoundsListener implements androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener {
    public final VerticalAnimator animator;

    public VerticalBoundsListener(VerticalAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(androidx.dynamicanimation.animation.DynamicAnimation animation, boolean canceled, float f, float f2) {
        VerticalAnimator animator = this.animator;
        Rect hitBounds = animator.getHitBounds();
        // f2 is the end velocity. Example: minBound 0 and hitBounds.top 15 gives 0 < 15, so it
        // snaps. With top at 0 and bottom equal to maxBound, both tests are false and nothing
        // happens.
        if (!canceled && ((animator.getMinBound() < hitBounds.top) || (hitBounds.bottom < animator.getMaxBound()))) {
            animator.snapIntoBounds(f2, hitBounds);
        }
    }
}
