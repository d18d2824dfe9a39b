/*
 * Wraps a layout made of one TextView, which serves as both the only field and the root that
 * getRoot returns.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextBinding implements ViewBinding {

    @NonNull
    public final TextView textView;

    public TextBinding(@NonNull TextView textView) {
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return textView;
    }
}
