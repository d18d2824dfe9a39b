/*
 * Defers one of two static calls that each receive the stored WebView, chosen by kind.
 */
package app.runnables;

import android.webkit.WebView;

import com.applovin.impl.tr_2;

/**
 * Ejecuta la acción indicada por {@code kind} sobre un {@link WebView}.
 */
public final class WebViewRunnable implements Runnable {
    public final int kind;
    public final WebView webView;

    public WebViewRunnable(WebView webView, int i) {
        this.kind = i;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.inmobi.media.a2_2.a(this.webView);
                break;

            // Every kind other than 0 takes this branch; no cast is needed because the field is
            // typed WebView.
            default:
                tr_2.g(this.webView);
                break;
        }
    }
}
