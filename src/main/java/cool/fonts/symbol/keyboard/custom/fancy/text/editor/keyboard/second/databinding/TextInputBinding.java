package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the text_input layout (merged into its parent): its root and the views with ids that the code uses.
 */
public final class TextInputBinding implements LayoutBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton btnUnlock;

    public TextInputBinding(@NonNull View rootView, MaterialButton btnUnlock) {
        this.rootView = rootView;
        this.btnUnlock = btnUnlock;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds them. */
    @NonNull
    public static TextInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.text_input, parent);
        return bind(parent);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static TextInputBinding bind(@NonNull View rootView) {
        MaterialButton btnUnlock = (MaterialButton) ViewFinder.findChildView(R.id.btnUnlock, rootView);
        if (btnUnlock == null) {
            throw missingView(rootView, R.id.btnUnlock);
        }
        return new TextInputBinding(rootView, btnUnlock);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
