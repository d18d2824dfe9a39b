/*
 * Runs the static h2_2.a() with no captured state or arguments.
 */
package app.runnables;

import com.inmobi.media.h2_2;

public final class InmobiWarmupTask implements Runnable {
    @Override
    public final void run() {
        h2_2.a();
    }
}
