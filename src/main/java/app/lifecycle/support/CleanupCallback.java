/*
 * Release listener that passes each release notification on to its CleanupTarget's dispose, tying
 * that target's cleanup to the release event.
 */
package app.lifecycle.support;

import pooling.ReleaseListener;

public final class CleanupCallback implements ReleaseListener {
    public final CleanupTarget owner;
    public CleanupCallback(CleanupTarget cleanupTarget) { this.owner = cleanupTarget; }
    @Override // pooling.ReleaseListener
    public final void onRelease() {
        this.owner.dispose();
    }
}
