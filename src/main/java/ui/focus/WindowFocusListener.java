package ui.focus;

import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;

/** An implementation of {@link ViewTreeObserver.OnWindowFocusChangeListener} that invokes a callback on focus change. */
public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final Function1 callback;

    public WindowFocusListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // The flag is boxed and passed as the callback's only argument; the callback's return
        // value is ignored.
        this.callback.invoke(hasFocus);
    }
}
