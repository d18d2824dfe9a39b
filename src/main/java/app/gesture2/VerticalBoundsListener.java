package app.gesture2;

import android.graphics.Rect;

public final class VerticalBoundsListener implements z4.g_2.l_2 {
    public final VerticalAnimator animator;

    public VerticalBoundsListener(VerticalAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void l(float f, float f2) {
        VerticalAnimator animator = this.animator;
        Rect hitBounds = animator.getHitBounds();
        // Snaps only when the hit bounds no longer reach minBound at the top or maxBound at the
        // bottom.
        if ((animator.minBound < hitBounds.top) || (hitBounds.bottom < animator.maxBound)) {
            animator.snapIntoBounds(f2, hitBounds);
        }
    }
}
