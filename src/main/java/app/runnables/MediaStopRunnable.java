/*
 * Wraps the static call m3_2.I() in a Runnable so it can be queued.
 */
package app.runnables;

public final class MediaStopRunnable implements Runnable {
    @Override
    public final void run() {
        com.inmobi.media.m3_2.I();
    }
}
