/*
 * Wraps one text view that is both the single bound view and the root returned by getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TitleOnlyBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView titleText;

    public TitleOnlyBinding(@NonNull TextView rootView) {
        this.titleText = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.titleText;
    }
}
