/*
 * Gives typed access to the views of one inflated layout. inflate creates the view tree and passes
 * its root to bind. bind looks up nine child views by id in a fixed order, checks each one, and
 * hands them with the root to the constructor. getRoot returns that root for LayoutBinding. A
 * missing view fails bind with a NullPointerException that names the resource, so a layout edit
 * that drops or renames an id shows up on the first bind.
 */
package iconbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the item_icon_install layout: its root and the views with ids that the code uses.
 */
public final class ItemIconInstallBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView btnFake;

    @NonNull
    public final MaterialButton btnInstall;

    @NonNull
    public final MaterialButton btnUnlock;

    @NonNull
    public final TextView debugIconName;

    @NonNull
    public final ShapeableImageView iconApp;

    @NonNull
    public final MaterialCardView iconAppCard;

    @NonNull
    public final ShapeableImageView iconCover;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivPen;

    /**
     * Assigns without checks, so instances built here rather than through bind carry whatever
     * references are passed, nulls included.
     */
    public ItemIconInstallBinding(@NonNull LinearLayout rootView, MaterialCardView btnFake, MaterialButton btnInstall, MaterialButton btnUnlock, TextView debugIconName, ShapeableImageView iconApp, MaterialCardView iconAppCard, ShapeableImageView iconCover, AppCompatImageView ivArrow, AppCompatImageView ivPen) {
        this.rootView = rootView;
        this.btnFake = btnFake;
        this.btnInstall = btnInstall;
        this.btnUnlock = btnUnlock;
        this.debugIconName = debugIconName;
        this.iconApp = iconApp;
        this.iconAppCard = iconAppCard;
        this.iconCover = iconCover;
        this.ivArrow = ivArrow;
        this.ivPen = ivPen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconInstallBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container and the
        // view stays detached.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ItemIconInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attaching, because inflating with true would
        // return parent instead of the layout's root; parent still supplies the layout params.
        // Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_icon_install, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ItemIconInstallBinding bind(@NonNull View rootView) {
        // The cast runs before the null check, so a view with this id but of another class throws
        // ClassCastException, not the missing-view message. The same holds for each lookup below.
        MaterialCardView btnFake = (MaterialCardView) ViewFinder.findChildView(R.id.btnFake, rootView);
        if (btnFake == null) {
            throw missingView(rootView, R.id.btnFake);
        }
        MaterialButton btnInstall = (MaterialButton) ViewFinder.findChildView(R.id.btnInstall, rootView);
        if (btnInstall == null) {
            throw missingView(rootView, R.id.btnInstall);
        }
        MaterialButton btnUnlock = (MaterialButton) ViewFinder.findChildView(R.id.btnUnlock, rootView);
        if (btnUnlock == null) {
            throw missingView(rootView, R.id.btnUnlock);
        }
        TextView debugIconName = (TextView) ViewFinder.findChildView(R.id.debugIconName, rootView);
        if (debugIconName == null) {
            throw missingView(rootView, R.id.debugIconName);
        }
        ShapeableImageView iconApp = (ShapeableImageView) ViewFinder.findChildView(R.id.iconApp, rootView);
        if (iconApp == null) {
            throw missingView(rootView, R.id.iconApp);
        }
        MaterialCardView iconAppCard = (MaterialCardView) ViewFinder.findChildView(R.id.iconAppCard, rootView);
        if (iconAppCard == null) {
            throw missingView(rootView, R.id.iconAppCard);
        }
        ShapeableImageView iconCover = (ShapeableImageView) ViewFinder.findChildView(R.id.iconCover, rootView);
        if (iconCover == null) {
            throw missingView(rootView, R.id.iconCover);
        }
        AppCompatImageView ivArrow = (AppCompatImageView) ViewFinder.findChildView(R.id.ivArrow, rootView);
        if (ivArrow == null) {
            throw missingView(rootView, R.id.ivArrow);
        }
        AppCompatImageView ivPen = (AppCompatImageView) ViewFinder.findChildView(R.id.ivPen, rootView);
        if (ivPen == null) {
            throw missingView(rootView, R.id.ivPen);
        }
        // The root is cast last, so a root that is not a LinearLayout throws ClassCastException
        // only after all nine views were found.
        return new ItemIconInstallBinding((LinearLayout) rootView, btnFake, btnInstall, btnUnlock, debugIconName, iconApp, iconAppCard, iconCover, ivArrow, ivPen);
    }

    /**
     * Returned rather than thrown, so each check ends with throw and bind needs no return after
     * it. For a missing ivPen the message reads "Missing required view with ID:
     * <package>:id/ivPen". An id unknown to the resources makes getResourceName throw
     * Resources.NotFoundException instead.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
