/*
 * Binds a constraint-layout root and a single guideline, so callers reach the guideline without a
 * lookup. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class GuidelineLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ConstraintLayout rootLayout;

    public GuidelineLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline) {
        this.rootLayout = rootView;
        this.guideline = guideline;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
