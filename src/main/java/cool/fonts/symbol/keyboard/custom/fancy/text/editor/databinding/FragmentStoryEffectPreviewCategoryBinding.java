package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_story_effect_preview_category layout: its root and the views with ids that the code uses.
 */
public final class FragmentStoryEffectPreviewCategoryBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 vpCategories;

    public FragmentStoryEffectPreviewCategoryBinding(@NonNull LinearLayout rootView, ViewPager2 vpCategories) {
        this.rootView = rootView;
        this.vpCategories = vpCategories;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoryEffectPreviewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentStoryEffectPreviewCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_story_effect_preview_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentStoryEffectPreviewCategoryBinding bind(@NonNull View rootView) {
        ViewPager2 vpCategories = (ViewPager2) ViewFinder.findChildView(R.id.vpCategories, rootView);
        if (vpCategories == null) {
            throw missingView(rootView, R.id.vpCategories);
        }
        return new FragmentStoryEffectPreviewCategoryBinding((LinearLayout) rootView, vpCategories);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
