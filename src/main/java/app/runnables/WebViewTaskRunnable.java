/*
 * Defers one of three calls on a single stored object, chosen by kind when run() executes.
 */
package app.runnables;

import android.webkit.WebView;

import com.inmobi.media.g8_2;

/**
 * Ejecuta la acción indicada por {@code kind}; el caso 1 destruye un {@link WebView}.
 */
public final class WebViewTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public WebViewTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                g8_2.A((g8_2) target);
                break;

            // WebView methods must be called on the thread that owns the WebView, usually the main
            // thread, so this task has to run there.
            case 1:
                ((WebView) target).destroy();
                break;

            default:
                com.ironsource.q5_2.I((com.ironsource.q5_2) target);
                break;
        }
    }
}
