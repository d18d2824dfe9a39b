/*
 * Binds a linear-layout root with three text views, stored as first, second and third. getRoot
 * returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ThreeTextRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView secondText;

    /**
     * All three texts share a type, so only argument order decides which field each one lands in.
     */
    public ThreeTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView first, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootLayout = rootView;
        this.firstText = first;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
