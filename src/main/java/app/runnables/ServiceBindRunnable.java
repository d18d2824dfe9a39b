/*
 * Wraps the static call sd_2.b() in a Runnable so it can be queued.
 */
package app.runnables;

import com.inmobi.media.sd_2;

public final class ServiceBindRunnable implements Runnable {
    @Override
    public final void run() {
        sd_2.b();
    }
}
