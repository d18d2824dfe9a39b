/*
 * Binds the view_keyboard_theme_tooltip layout: a LinearLayout root with two text views and an
 * icon, exposed as final fields. The inflate overloads create the tree and pass it to bind. bind
 * resolves each id and throws on the first one missing, so a returned binding has every field set.
 * No state is held besides these view references.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the view_keyboard_theme_tooltip layout: its root and the views with ids that the code uses.
 */
public final class ViewKeyboardThemeTooltipBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final AppCompatImageView ivIcon;

    public ViewKeyboardThemeTooltipBinding(@NonNull LinearLayout rootView, TextView tvTitle, TextView tvDescription, AppCompatImageView ivIcon) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.ivIcon = ivIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewKeyboardThemeTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ViewKeyboardThemeTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from adding the root, while a non-null parent
        // still supplies its layout params. The root is added afterwards only when attachToParent
        // is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.view_keyboard_theme_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ViewKeyboardThemeTooltipBinding bind(@NonNull View rootView) {
        // Lookups and checks alternate, so with both tvDescription and ivIcon missing, the message
        // names tvDescription. A view whose class differs from the field type throws
        // ClassCastException at its cast.
        TextView tvTitle = (TextView) ViewFinder.findChildView(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missingView(rootView, R.id.tvTitle);
        }
        TextView tvDescription = (TextView) ViewFinder.findChildView(R.id.tvDescription, rootView);
        if (tvDescription == null) {
            throw missingView(rootView, R.id.tvDescription);
        }
        AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findChildView(R.id.ivIcon, rootView);
        if (ivIcon == null) {
            throw missingView(rootView, R.id.ivIcon);
        }
        return new ViewKeyboardThemeTooltipBinding((LinearLayout) rootView, tvTitle, tvDescription, ivIcon);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
