/*
 * Binds the view_my_font_controls layout: a ConstraintLayout root with three MaterialButtons, each
 * kept in a final field. The inflate overloads build the tree and delegate to bind. bind resolves
 * the ids in field order and throws a NullPointerException naming the first absent one, so every
 * field of a returned binding is set. The class holds no other state.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the view_my_font_controls layout: its root and the views with ids that the code uses.
 */
public final class ViewMyFontControlsBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonAdd;

    @NonNull
    public final MaterialButton buttonDone;

    @NonNull
    public final MaterialButton buttonEdit;

    /**
     * Does not check its arguments. Null-free fields are guaranteed only for instances created
     * through bind.
     */
    public ViewMyFontControlsBinding(@NonNull ConstraintLayout rootView, MaterialButton buttonAdd, MaterialButton buttonDone, MaterialButton buttonEdit) {
        this.rootView = rootView;
        this.buttonAdd = buttonAdd;
        this.buttonDone = buttonDone;
        this.buttonEdit = buttonEdit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMyFontControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ViewMyFontControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attachment, with parent, if any, used only for layout
        // params. addView then attaches it on request; passing attachToParent true with a null
        // parent throws at that call.
        View root = inflater.inflate(R.layout.view_my_font_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ViewMyFontControlsBinding bind(@NonNull View rootView) {
        // Order of checks is buttonAdd, buttonDone, buttonEdit, and each is checked before the
        // next lookup. If buttonDone and buttonEdit are both absent, only buttonDone appears in
        // the message. The root cast to ConstraintLayout happens after all three are found.
        MaterialButton buttonAdd = (MaterialButton) ViewFinder.findChildView(R.id.buttonAdd, rootView);
        if (buttonAdd == null) {
            throw missingView(rootView, R.id.buttonAdd);
        }
        MaterialButton buttonDone = (MaterialButton) ViewFinder.findChildView(R.id.buttonDone, rootView);
        if (buttonDone == null) {
            throw missingView(rootView, R.id.buttonDone);
        }
        MaterialButton buttonEdit = (MaterialButton) ViewFinder.findChildView(R.id.buttonEdit, rootView);
        if (buttonEdit == null) {
            throw missingView(rootView, R.id.buttonEdit);
        }
        return new ViewMyFontControlsBinding((ConstraintLayout) rootView, buttonAdd, buttonDone, buttonEdit);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
