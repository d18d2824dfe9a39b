/*
 * Runs the static ga_2.a() with no captured state, so one instance can be reused.
 */
package app.runnables;

import com.inmobi.media.ga_2;

public final class CacheFlushTask implements Runnable {
    @Override
    public final void run() {
        ga_2.a();
    }
}
