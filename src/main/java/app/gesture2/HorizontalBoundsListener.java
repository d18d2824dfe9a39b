/*
 * When a horizontal animation ends without being canceled, snaps the animator back if its hit
 * rectangle's left or right edge lies inside the allowed range. It passes the end velocity along.
 */
package app.gesture2;

import android.graphics.Rect;

public final class HorizontalBoundsListener implements androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener {
    public final HorizontalAnimator animator;

    public HorizontalBoundsListener(HorizontalAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(androidx.dynamicanimation.animation.DynamicAnimation animation, boolean canceled, float f, float f2) {
        HorizontalAnimator animator = this.animator;
        Rect hitBounds = animator.getHitBounds();
        // f2 is the end velocity. Example: minBound 0 and hitBounds.left 20 gives 0 < 20, so it
        // snaps. With left at 0 and right equal to maxBound, both tests are false and nothing
        // happens.
        if (!canceled && ((animator.getMinBound() < hitBounds.left) || (hitBounds.right < animator.getMaxBound()))) {
            animator.snapIntoBounds(f2, hitBounds);
        }
    }
}
