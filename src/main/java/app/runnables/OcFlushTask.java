/*
 * Calls the static oc_2.f() with no captured state, so any instance behaves the same.
 */
package app.runnables;

import com.inmobi.media.oc_2;

public final class OcFlushTask implements Runnable {
    @Override
    public final void run() {
        oc_2.f();
    }
}
