package app.gesture2;

import android.graphics.Rect;

public final class HorizontalBoundsListener implements z4.g_2.l_2 {
    public final HorizontalAnimator animator;

    public HorizontalBoundsListener(HorizontalAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void l(float f, float f2) {
        HorizontalAnimator animator = this.animator;
        Rect hitBounds = animator.getHitBounds();
        // Snaps only when the hit bounds no longer reach minBound on the left or maxBound on the
        // right.
        if ((animator.minBound < hitBounds.left) || (hitBounds.right < animator.maxBound)) {
            animator.snapIntoBounds(f2, hitBounds);
        }
    }
}
