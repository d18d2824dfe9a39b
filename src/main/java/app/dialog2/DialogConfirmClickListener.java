/*
 * Handles the confirm click of the rating dialog. It first reports the rating bar's current
 * progress to the fragment's callback, then dismisses the dialog.
 */
package app.dialog2;

import android.app.Dialog;
import android.view.View;

import app.consent.BannerProgressHandler;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.DialogRatingBinding;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final RatingDialogFragment fragment;
    public final DialogRatingBinding binding;

    public DialogConfirmClickListener(RatingDialogFragment fragment, DialogRatingBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        RatingDialogFragment fragment = this.fragment;
        BannerProgressHandler callback = fragment.ratingCallback;
        // The callback is read at click time and may be unset; the rating is then dropped, but the
        // dialog still closes.
        if (callback != null) {
            callback.invoke(this.binding.ratingBar.getProgress());
        }
        Dialog dialog = fragment.getDialog();
        // getDialog() can be null when the fragment has no dialog, and the dismissal is then
        // skipped.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
