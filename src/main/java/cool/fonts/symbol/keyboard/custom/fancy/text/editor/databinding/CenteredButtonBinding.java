/*
 * Binds the layout_centered_button layout, which merges a start icon, a message and an end icon
 * into a CenteredButton. The parent passed to inflate becomes the root, so it must itself be a
 * CenteredButton. Each required id is looked up before the binding is built.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.button.CenteredButton;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the layout_centered_button layout (merged into its parent): its root and the views with ids that the code uses.
 */
public final class CenteredButtonBinding implements LayoutBinding {
    /**
     * When built through inflate, this is the same view as the parent that was passed in.
     */
    @NonNull
    private final CenteredButton rootView;

    @NonNull
    public final AppCompatImageView ivEnd;

    @NonNull
    public final AppCompatImageView ivStart;

    @NonNull
    public final TextView tvMessage;

    public CenteredButtonBinding(@NonNull CenteredButton rootView, AppCompatImageView ivEnd, AppCompatImageView ivStart, TextView tvMessage) {
        this.rootView = rootView;
        this.ivEnd = ivEnd;
        this.ivStart = ivStart;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public CenteredButton getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds them. */
    @NonNull
    public static CenteredButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // An explicit check, because @NonNull is not enforced at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the views, since a layout that merges into its parent needs a parent to receive
        // them.
        inflater.inflate(R.layout.layout_centered_button, parent);
        return bind(parent);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static CenteredButtonBinding bind(@NonNull View rootView) {
        // Ids are looked up in the order ivEnd, ivStart, tvMessage, and the first one that is
        // absent throws.
        AppCompatImageView ivEnd = (AppCompatImageView) ViewFinder.findChildView(R.id.ivEnd, rootView);
        if (ivEnd == null) {
            throw missingView(rootView, R.id.ivEnd);
        }
        AppCompatImageView ivStart = (AppCompatImageView) ViewFinder.findChildView(R.id.ivStart, rootView);
        if (ivStart == null) {
            throw missingView(rootView, R.id.ivStart);
        }
        TextView tvMessage = (TextView) ViewFinder.findChildView(R.id.tvMessage, rootView);
        if (tvMessage == null) {
            throw missingView(rootView, R.id.tvMessage);
        }
        // A root that is not a CenteredButton fails this cast with a ClassCastException.
        return new CenteredButtonBinding((CenteredButton) rootView, ivEnd, ivStart, tvMessage);
    }

    /**
     * The message names the id in "package:id/name" form, taken from rootView's resources.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
