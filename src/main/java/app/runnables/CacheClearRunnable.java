/*
 * Wraps the no-argument static call ga_2.c() in a Runnable so it can be queued.
 */
package app.runnables;

import com.inmobi.media.ga_2;

public final class CacheClearRunnable implements Runnable {
    @Override
    public final void run() {
        ga_2.c();
    }
}
