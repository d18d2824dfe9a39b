package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the activity_rewarded_ad layout: its root and the views with ids that the code uses.
 */
public final class ActivityRewardedAdBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivCloseButton;

    public ActivityRewardedAdBinding(@NonNull LinearLayout rootView, AppCompatImageView ivCloseButton) {
        this.rootView = rootView;
        this.ivCloseButton = ivCloseButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRewardedAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ActivityRewardedAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_rewarded_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ActivityRewardedAdBinding bind(@NonNull View rootView) {
        AppCompatImageView ivCloseButton = (AppCompatImageView) ViewFinder.findChildView(R.id.ivCloseButton, rootView);
        if (ivCloseButton == null) {
            throw missingView(rootView, R.id.ivCloseButton);
        }
        return new ActivityRewardedAdBinding((LinearLayout) rootView, ivCloseButton);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
