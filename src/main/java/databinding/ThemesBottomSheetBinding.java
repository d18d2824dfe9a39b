/*
 * Binds the themes_bottom_sheet layout: a themes list, title, default, create and explore text and
 * image pairs, two dividers, a close image, empty-state texts, four buttons, an empty-state
 * container, a progress bar and a checkmark image, all under a LinearLayout root. Both inflate
 * overloads create the view tree and pass its root to bind. bind looks up all twenty ids in field
 * order and throws at the first one not found. Only then does it cast the root and hand every
 * reference to the constructor, which stores them. The binding shares no state beyond those
 * references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the themes_bottom_sheet layout: its root and the views with ids that the code uses.
 */
public final class ThemesBottomSheetBinding implements LayoutBinding {
    /**
     * Returned by getRoot; bind casts to LinearLayout only after all twenty lookups pass, so a
     * missing id is reported before a wrong root type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvThemes;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDefaultTheme;

    @NonNull
    public final AppCompatImageView ivDefaultTheme;

    @NonNull
    public final TextView tvCreateTheme;

    @NonNull
    public final AppCompatImageView ivCreateTheme;

    @NonNull
    public final TextView tvExploreThemes;

    @NonNull
    public final AppCompatImageView ivExploreThemes;

    @NonNull
    public final View verticalDividerLeft;

    @NonNull
    public final View verticalDividerRight;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final TextView tvEmptySubtitle;

    @NonNull
    public final MaterialButton btnExploreTheme;

    @NonNull
    public final MaterialButton btnEmptyExploreThemes;

    @NonNull
    public final MaterialButton btnCreateTheme;

    @NonNull
    public final MaterialButton btnDefaultTheme;

    @NonNull
    public final FrameLayout emptyStateContainer;

    @NonNull
    public final ProgressBar ltaProgress;

    @NonNull
    public final AppCompatImageView ivDefaultThemeCheckmark;

    /**
     * Twenty-one parameters with no checks; several neighbouring ones share a type, such as
     * TextView and AppCompatImageView, so callers must keep the order exactly or views end up in
     * the wrong fields without a compile error.
     */
    public ThemesBottomSheetBinding(@NonNull LinearLayout rootView, RecyclerView rvThemes, TextView tvTitle, TextView tvDefaultTheme, AppCompatImageView ivDefaultTheme, TextView tvCreateTheme, AppCompatImageView ivCreateTheme, TextView tvExploreThemes, AppCompatImageView ivExploreThemes, View verticalDividerLeft, View verticalDividerRight, AppCompatImageView ivClose, TextView tvEmptyTitle, TextView tvEmptySubtitle, MaterialButton btnExploreTheme, MaterialButton btnEmptyExploreThemes, MaterialButton btnCreateTheme, MaterialButton btnDefaultTheme, FrameLayout emptyStateContainer, ProgressBar ltaProgress, AppCompatImageView ivDefaultThemeCheckmark) {
        this.rootView = rootView;
        this.rvThemes = rvThemes;
        this.tvTitle = tvTitle;
        this.tvDefaultTheme = tvDefaultTheme;
        this.ivDefaultTheme = ivDefaultTheme;
        this.tvCreateTheme = tvCreateTheme;
        this.ivCreateTheme = ivCreateTheme;
        this.tvExploreThemes = tvExploreThemes;
        this.ivExploreThemes = ivExploreThemes;
        this.verticalDividerLeft = verticalDividerLeft;
        this.verticalDividerRight = verticalDividerRight;
        this.ivClose = ivClose;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvEmptySubtitle = tvEmptySubtitle;
        this.btnExploreTheme = btnExploreTheme;
        this.btnEmptyExploreThemes = btnEmptyExploreThemes;
        this.btnCreateTheme = btnCreateTheme;
        this.btnDefaultTheme = btnDefaultTheme;
        this.emptyStateContainer = emptyStateContainer;
        this.ltaProgress = ltaProgress;
        this.ivDefaultThemeCheckmark = ivDefaultThemeCheckmark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ThemesBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root comes back instead of parent and bind always
        // runs on it.
        View root = inflater.inflate(R.layout.themes_bottom_sheet, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; parent must then be non-null, or addView
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ThemesBottomSheetBinding bind(@NonNull View rootView) {
        // Checks run in field order and stop at the first absent id; if rvThemes is missing, the
        // message ends in id/rvThemes and none of the other nineteen lookups runs.
        RecyclerView rvThemes = (RecyclerView) ViewFinder.findChildView(R.id.rvThemes, rootView);
        if (rvThemes == null) {
            throw missingView(rootView, R.id.rvThemes);
        }
        // Each result is cast straight to the field's type, so a view with the right id but
        // another class throws ClassCastException instead of reaching the null check.
        TextView tvTitle = (TextView) ViewFinder.findChildView(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missingView(rootView, R.id.tvTitle);
        }
        TextView tvDefaultTheme = (TextView) ViewFinder.findChildView(R.id.tvDefaultTheme, rootView);
        if (tvDefaultTheme == null) {
            throw missingView(rootView, R.id.tvDefaultTheme);
        }
        AppCompatImageView ivDefaultTheme = (AppCompatImageView) ViewFinder.findChildView(R.id.ivDefaultTheme, rootView);
        if (ivDefaultTheme == null) {
            throw missingView(rootView, R.id.ivDefaultTheme);
        }
        TextView tvCreateTheme = (TextView) ViewFinder.findChildView(R.id.tvCreateTheme, rootView);
        if (tvCreateTheme == null) {
            throw missingView(rootView, R.id.tvCreateTheme);
        }
        AppCompatImageView ivCreateTheme = (AppCompatImageView) ViewFinder.findChildView(R.id.ivCreateTheme, rootView);
        if (ivCreateTheme == null) {
            throw missingView(rootView, R.id.ivCreateTheme);
        }
        TextView tvExploreThemes = (TextView) ViewFinder.findChildView(R.id.tvExploreThemes, rootView);
        if (tvExploreThemes == null) {
            throw missingView(rootView, R.id.tvExploreThemes);
        }
        AppCompatImageView ivExploreThemes = (AppCompatImageView) ViewFinder.findChildView(R.id.ivExploreThemes, rootView);
        if (ivExploreThemes == null) {
            throw missingView(rootView, R.id.ivExploreThemes);
        }
        // The two dividers only need to be some View, so a narrower class cannot fail these
        // lookups; only a missing id can.
        View verticalDividerLeft = (View) ViewFinder.findChildView(R.id.verticalDividerLeft, rootView);
        if (verticalDividerLeft == null) {
            throw missingView(rootView, R.id.verticalDividerLeft);
        }
        View verticalDividerRight = (View) ViewFinder.findChildView(R.id.verticalDividerRight, rootView);
        if (verticalDividerRight == null) {
            throw missingView(rootView, R.id.verticalDividerRight);
        }
        AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildView(R.id.ivClose, rootView);
        if (ivClose == null) {
            throw missingView(rootView, R.id.ivClose);
        }
        TextView tvEmptyTitle = (TextView) ViewFinder.findChildView(R.id.tvEmptyTitle, rootView);
        if (tvEmptyTitle == null) {
            throw missingView(rootView, R.id.tvEmptyTitle);
        }
        TextView tvEmptySubtitle = (TextView) ViewFinder.findChildView(R.id.tvEmptySubtitle, rootView);
        if (tvEmptySubtitle == null) {
            throw missingView(rootView, R.id.tvEmptySubtitle);
        }
        // Four MaterialButton lookups follow; a view with one of these ids that is not a
        // MaterialButton fails the cast rather than the null check.
        MaterialButton btnExploreTheme = (MaterialButton) ViewFinder.findChildView(R.id.btnExploreTheme, rootView);
        if (btnExploreTheme == null) {
            throw missingView(rootView, R.id.btnExploreTheme);
        }
        MaterialButton btnEmptyExploreThemes = (MaterialButton) ViewFinder.findChildView(R.id.btnEmptyExploreThemes, rootView);
        if (btnEmptyExploreThemes == null) {
            throw missingView(rootView, R.id.btnEmptyExploreThemes);
        }
        MaterialButton btnCreateTheme = (MaterialButton) ViewFinder.findChildView(R.id.btnCreateTheme, rootView);
        if (btnCreateTheme == null) {
            throw missingView(rootView, R.id.btnCreateTheme);
        }
        MaterialButton btnDefaultTheme = (MaterialButton) ViewFinder.findChildView(R.id.btnDefaultTheme, rootView);
        if (btnDefaultTheme == null) {
            throw missingView(rootView, R.id.btnDefaultTheme);
        }
        FrameLayout emptyStateContainer = (FrameLayout) ViewFinder.findChildView(R.id.emptyStateContainer, rootView);
        if (emptyStateContainer == null) {
            throw missingView(rootView, R.id.emptyStateContainer);
        }
        // ltaProgress is the nineteenth lookup; if it and ivDefaultThemeCheckmark are both absent,
        // eighteen lookups pass first and the exception names only ltaProgress.
        ProgressBar ltaProgress = (ProgressBar) ViewFinder.findChildView(R.id.ltaProgress, rootView);
        if (ltaProgress == null) {
            throw missingView(rootView, R.id.ltaProgress);
        }
        // Last lookup; once it passes, every public field is known to be non-null.
        AppCompatImageView ivDefaultThemeCheckmark = (AppCompatImageView) ViewFinder.findChildView(R.id.ivDefaultThemeCheckmark, rootView);
        if (ivDefaultThemeCheckmark == null) {
            throw missingView(rootView, R.id.ivDefaultThemeCheckmark);
        }
        // Arguments follow the constructor's parameter order; a swap between same-typed views
        // would compile and silently bind the wrong views.
        return new ThemesBottomSheetBinding((LinearLayout) rootView, rvThemes, tvTitle, tvDefaultTheme, ivDefaultTheme, tvCreateTheme, ivCreateTheme, tvExploreThemes, ivExploreThemes, verticalDividerLeft, verticalDividerRight, ivClose, tvEmptyTitle, tvEmptySubtitle, btnExploreTheme, btnEmptyExploreThemes, btnCreateTheme, btnDefaultTheme, emptyStateContainer, ltaProgress, ivDefaultThemeCheckmark);
    }

    /**
     * Builds, but does not throw, the exception so each check in bind can throw it in one
     * statement; getResourceName turns the int id into its readable resource name for the message.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
