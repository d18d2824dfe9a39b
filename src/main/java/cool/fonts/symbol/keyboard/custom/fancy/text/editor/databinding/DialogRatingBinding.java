package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the dialog_rating layout: its root and the views with ids that the code uses.
 */
public final class DialogRatingBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSend;

    /** The stars: DialogConfirmClickListener hands their progress to the rating callback. */
    @NonNull
    public final RatingBar ratingBar;

    public DialogRatingBinding(@NonNull LinearLayout rootView, TextView tvCancel, TextView tvSend, RatingBar ratingBar) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvSend = tvSend;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static DialogRatingBinding bind(@NonNull View rootView) {
        TextView tvCancel = (TextView) ViewFinder.findChildView(R.id.tvCancel, rootView);
        if (tvCancel == null) {
            throw missingView(rootView, R.id.tvCancel);
        }
        TextView tvSend = (TextView) ViewFinder.findChildView(R.id.tvSend, rootView);
        if (tvSend == null) {
            throw missingView(rootView, R.id.tvSend);
        }
        RatingBar ratingBar = (RatingBar) ViewFinder.findChildView(R.id.ratingBar, rootView);
        if (ratingBar == null) {
            throw missingView(rootView, R.id.ratingBar);
        }
        return new DialogRatingBinding((LinearLayout) rootView, tvCancel, tvSend, ratingBar);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
