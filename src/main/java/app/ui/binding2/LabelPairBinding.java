/*
 * Keeps a linear-layout root and a single text view, both set once by the constructor. getRoot
 * returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LabelPairBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView text;

    public LabelPairBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootLayout = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
