/*
 * Gives typed access to fourteen views of the icon_cover_maker layout, so callers skip repeated
 * lookups. Both inflate overloads build the view tree from R.layout.icon_cover_maker and pass its
 * root to bind. bind looks up each child id in a fixed order, casts it to its widget type and
 * passes the views with the root to the constructor. Every field is final and set once, so a
 * binding stays tied to one inflated tree, and a fresh inflate is needed for a new set of views.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AdaptiveImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.button.CenteredButton;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the icon_cover_maker layout: its root and the views with ids that the code uses.
 */
public final class IconCoverMakerBinding implements LayoutBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the view it is given to
     * ConstraintLayout, so a layout whose top element is another type fails there with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public fields are final and assigned only by the constructor; bind makes sure each is
     * non-null before constructing, but the constructor stores whatever it receives.
     */
    @NonNull
    public final AdaptiveImageView aivEditNameApp;

    @NonNull
    public final AdaptiveImageView aivIconApp;

    @NonNull
    public final CenteredButton btnCreateIcon;

    /**
     * Found by the child id constraintLayout, unlike rootView, which is the view handed to bind.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final EditText etNameApp;

    @NonNull
    public final AppCompatImageView ivClear;

    @NonNull
    public final AdaptiveImageView ivIconCover;

    @NonNull
    public final ImageView ivSelectApp;

    /**
     * The four separators are typed as plain View, so only View methods are reachable through them
     * without a further cast.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final View separatorAboveChangeIcon;

    @NonNull
    public final View separatorEndBorder;

    @NonNull
    public final View separatorFirstSeparator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvNameApp;

    /**
     * Arguments follow the order in which bind passes them; nothing is checked here, so code that
     * calls this directly instead of bind must supply non-null views itself.
     */
    public IconCoverMakerBinding(@NonNull ConstraintLayout rootView, AdaptiveImageView aivEditNameApp, AdaptiveImageView aivIconApp, CenteredButton btnCreateIcon, ConstraintLayout constraintLayout, EditText etNameApp, AppCompatImageView ivClear, AdaptiveImageView ivIconCover, ImageView ivSelectApp, View separator, View separatorAboveChangeIcon, View separatorEndBorder, View separatorFirstSeparator, Toolbar toolbar, TextView tvNameApp) {
        this.rootView = rootView;
        this.aivEditNameApp = aivEditNameApp;
        this.aivIconApp = aivIconApp;
        this.btnCreateIcon = btnCreateIcon;
        this.constraintLayout = constraintLayout;
        this.etNameApp = etNameApp;
        this.ivClear = ivClear;
        this.ivIconCover = ivIconCover;
        this.ivSelectApp = ivSelectApp;
        this.separator = separator;
        this.separatorAboveChangeIcon = separatorAboveChangeIcon;
        this.separatorEndBorder = separatorEndBorder;
        this.separatorFirstSeparator = separatorFirstSeparator;
        this.toolbar = toolbar;
        this.tvNameApp = tvNameApp;
    }

    /**
     * The ConstraintLayout return type narrows the overridden method, so callers holding this
     * class get the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconCoverMakerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater has no container to build layout params from, so the
        // layout_ attributes of the XML root are dropped until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static IconCoverMakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching: passing parent still gives the
        // root layout params for that parent type, and the separate addView keeps the inflated
        // root, not parent, as the view bind receives.
        View root = inflater.inflate(R.layout.icon_cover_maker, parent, false);
        // When attachToParent is true, parent must not be null, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static IconCoverMakerBinding bind(@NonNull View rootView) {
        // Each cast runs before its null check, so a view with this id but another class throws
        // ClassCastException instead of the missing-view error. Lookups stop at the first null, so
        // with both aivEditNameApp and aivIconApp absent only aivEditNameApp is named.
        AdaptiveImageView aivEditNameApp = (AdaptiveImageView) ViewFinder.findChildView(R.id.aivEditNameApp, rootView);
        if (aivEditNameApp == null) {
            throw missingView(rootView, R.id.aivEditNameApp);
        }
        AdaptiveImageView aivIconApp = (AdaptiveImageView) ViewFinder.findChildView(R.id.aivIconApp, rootView);
        if (aivIconApp == null) {
            throw missingView(rootView, R.id.aivIconApp);
        }
        CenteredButton btnCreateIcon = (CenteredButton) ViewFinder.findChildView(R.id.btnCreateIcon, rootView);
        if (btnCreateIcon == null) {
            throw missingView(rootView, R.id.btnCreateIcon);
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.constraintLayout, rootView);
        if (constraintLayout == null) {
            throw missingView(rootView, R.id.constraintLayout);
        }
        EditText etNameApp = (EditText) ViewFinder.findChildView(R.id.etNameApp, rootView);
        if (etNameApp == null) {
            throw missingView(rootView, R.id.etNameApp);
        }
        AppCompatImageView ivClear = (AppCompatImageView) ViewFinder.findChildView(R.id.ivClear, rootView);
        if (ivClear == null) {
            throw missingView(rootView, R.id.ivClear);
        }
        AdaptiveImageView ivIconCover = (AdaptiveImageView) ViewFinder.findChildView(R.id.ivIconCover, rootView);
        if (ivIconCover == null) {
            throw missingView(rootView, R.id.ivIconCover);
        }
        ImageView ivSelectApp = (ImageView) ViewFinder.findChildView(R.id.ivSelectApp, rootView);
        if (ivSelectApp == null) {
            throw missingView(rootView, R.id.ivSelectApp);
        }
        View separator = (View) ViewFinder.findChildView(R.id.separator, rootView);
        if (separator == null) {
            throw missingView(rootView, R.id.separator);
        }
        View separatorAboveChangeIcon = (View) ViewFinder.findChildView(R.id.separatorAboveChangeIcon, rootView);
        if (separatorAboveChangeIcon == null) {
            throw missingView(rootView, R.id.separatorAboveChangeIcon);
        }
        View separatorEndBorder = (View) ViewFinder.findChildView(R.id.separatorEndBorder, rootView);
        if (separatorEndBorder == null) {
            throw missingView(rootView, R.id.separatorEndBorder);
        }
        View separatorFirstSeparator = (View) ViewFinder.findChildView(R.id.separatorFirstSeparator, rootView);
        if (separatorFirstSeparator == null) {
            throw missingView(rootView, R.id.separatorFirstSeparator);
        }
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        TextView tvNameApp = (TextView) ViewFinder.findChildView(R.id.tvNameApp, rootView);
        if (tvNameApp == null) {
            throw missingView(rootView, R.id.tvNameApp);
        }
        // The root cast comes last and runs only after all fourteen children were found.
        return new IconCoverMakerBinding((ConstraintLayout) rootView, aivEditNameApp, aivIconApp, btnCreateIcon, constraintLayout, etNameApp, ivClear, ivIconCover, ivSelectApp, separator, separatorAboveChangeIcon, separatorEndBorder, separatorFirstSeparator, toolbar, tvNameApp);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads throw
     * missingView(...), which the compiler sees as ending that branch. getResourceName yields the
     * package-qualified name, e.g. a message ending in ":id/ivClear" for R.id.ivClear.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
