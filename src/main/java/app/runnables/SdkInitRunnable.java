/*
 * Wraps the static call m3_2.M() in a Runnable so it can be posted.
 */
package app.runnables;

public final class SdkInitRunnable implements Runnable {
    @Override
    public final void run() {
        com.inmobi.media.m3_2.M();
    }
}
