/*
 * Inflates the category title layout and binds its linear-layout root and name text. The
 * constructor only stores views that have already been found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

public final class CategoryTitleBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView categoryName;
    @NonNull
    public final LinearLayout rootLayout;

    public CategoryTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryName) {
        this.rootLayout = rootView;
        this.categoryName = categoryName;
    }

    @NonNull
    public static CategoryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing false leaves the new view unattached, and the parent, when given, only supplies
        // layout parameters. The caller must add getRoot to a container itself.
        View root = inflater.inflate(R.layout.item_content_category_title, parent, false);
        TextView categoryName = (TextView) binding.ViewFinder.findChildView(R.id.categoryName, root);
        if (categoryName != null) {
            // The root is cast without a check, so a top view that is not a LinearLayout throws
            // ClassCastException here.
            return new CategoryTitleBinding((LinearLayout) root, categoryName);
        }
        // This is reached only when the lookup returns null. The message names the resource of the
        // missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.categoryName)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
