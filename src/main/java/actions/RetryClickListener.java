package actions;

import android.view.View;

import app.keyboard.event.ToolbarCoinsBalanceViewModel;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupFragment;
import kotlin.Lazy;

/**
 * Each click requests coins through the shared view model; nothing here repeats an earlier action.
 */
public final class RetryClickListener implements View.OnClickListener {

    public final ObleNexSetupFragment owner;

    /**
     * @param owner the fragment whose shared view model is notified on click
     */
    public RetryClickListener(ObleNexSetupFragment owner) {
        this.owner = owner;
    }

    /**
     * Notifies the {@link ToolbarCoinsBalanceViewModel} that the get-coins action was clicked.
     *
     * @param v The {@link View} instance that has been clicked.
     */
    @Override
    final public void onClick(View v) {
        ObleNexSetupFragment owner = this.owner;
        // The shared view model is read through its delegate on each click. The cast throws
        // ClassCastException if the delegate's value has a different type.
        Lazy sharedViewModelDelegate = owner.sharedViewModel;
        ToolbarCoinsBalanceViewModel viewModel = (ToolbarCoinsBalanceViewModel) sharedViewModelDelegate.getValue();
        viewModel.onGetCoinsClicked();
    }
}
