/*
 * Keeps references to a check box and its text view, with a LinearLayout as the root view. The
 * constructor stores the three views as given. getRoot exposes the LinearLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final TextView textView;

    public CheckBoxTextBinding(
        @NonNull LinearLayout rootView,
        @NonNull MaterialCheckBox checkBox,
        @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is the LinearLayout passed first, never the check box.
        return rootView;
    }
}
