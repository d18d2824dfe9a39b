/*
 * Gives typed access to the views of the view_app_toolbar layout. inflate adds the layout's views
 * to a caller's parent and hands that parent to bind. bind looks up the back button, title and
 * toolbar layout by id through ViewFinder, in that order, and stops at the first one that is
 * absent. The parent itself becomes the binding's root, so it must be a MaterialCardView or the
 * cast in bind fails.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import com.google.android.material.card.MaterialCardView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the view_app_toolbar layout (merged into its parent): its root and the views with ids that the code uses.
 */
public final class ViewAppToolbarBinding implements LayoutBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AppCompatImageButton btnBack;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout toolbarLayout;

    /**
     * bind passes views it has already checked for null. The parameters have no null check of
     * their own.
     */
    public ViewAppToolbarBinding(@NonNull MaterialCardView rootView, AppCompatImageButton btnBack, TextView title, LinearLayout toolbarLayout) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.title = title;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds them. */
    @NonNull
    public static ViewAppToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull mark is not enforced at run time, so a null parent from Java fails here
        // with the name of the argument rather than inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater attaches the inflated views to
        // parent, so bind below searches parent's subtree.
        inflater.inflate(R.layout.view_app_toolbar, parent);
        return bind(parent);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ViewAppToolbarBinding bind(@NonNull View rootView) {
        AppCompatImageButton btnBack = (AppCompatImageButton) ViewFinder.findChildView(R.id.btnBack, rootView);
        if (btnBack == null) {
            throw missingView(rootView, R.id.btnBack);
        }
        TextView title = (TextView) ViewFinder.findChildView(R.id.title, rootView);
        if (title == null) {
            throw missingView(rootView, R.id.title);
        }
        LinearLayout toolbarLayout = (LinearLayout) ViewFinder.findChildView(R.id.toolbarLayout, rootView);
        if (toolbarLayout == null) {
            throw missingView(rootView, R.id.toolbarLayout);
        }
        return new ViewAppToolbarBinding((MaterialCardView) rootView, btnBack, title, toolbarLayout);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
