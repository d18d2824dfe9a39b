/*
 * Defers one of two static calls that take a stored object and a stored view; run() casts the view
 * to the subtype each call expects.
 */
package app.runnables;

import android.view.View;
import android.webkit.WebView;

import com.inmobi.media.N8;
import com.inmobi.media.b8_2;
import com.inmobi.media.e8_2;

/**
 * Ejecuta la acción indicada por {@code kind} con {@code target} y una vista.
 */
public final class ViewWebRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final View view;

    public ViewWebRunnable(View view, int i, Object obj) {
        this.kind = i;
        this.target = obj;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                N8.a((b8_2) target, (e8_2) view);
                break;
            // Every kind except 0 requires view to be a WebView, or the cast throws
            // ClassCastException.
            default:
                com.vungle.ads.internal.ui.e_2.b((com.vungle.ads.internal.ui.e_2) target, (WebView) view);
                break;
        }
    }
}
