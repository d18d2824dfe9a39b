/*
 * Binds an already inflated layout_my_fonts_create_your_own tree and exposes its add button; bind
 * finds the button, fails with the id's resource name if it is absent, and wraps the root.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the layout_my_fonts_create_your_own layout: its root and the views with ids that the code uses.
 */
public final class LayoutMyFontsCreateYourOwnBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonAdd;

    public LayoutMyFontsCreateYourOwnBinding(@NonNull LinearLayout rootView, MaterialButton buttonAdd) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMyFontsCreateYourOwnBinding bind(@NonNull View rootView) {
        MaterialButton buttonAdd = (MaterialButton) ViewFinder.findChildView(R.id.buttonAdd, rootView);
        // The message is built inline because there is only one required view; getResourceName
        // yields buttonAdd's id in package:type/entry form.
        if (buttonAdd == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonAdd));
        }
        // Throws ClassCastException when rootView is not a LinearLayout.
        return new LayoutMyFontsCreateYourOwnBinding((LinearLayout) rootView, buttonAdd);
    }
}
