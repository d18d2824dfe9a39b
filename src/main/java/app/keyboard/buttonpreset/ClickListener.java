/*
 * Forwards a click on a preset row to the adapter's onSelect callback, passing the preview the
 * holder reports at the moment of the click.
 */
package app.keyboard.buttonpreset;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ButtonPresetAdapter.PresetViewHolder holder;
    public final ButtonPresetAdapter viewModel;

    public ClickListener(ButtonPresetAdapter.PresetViewHolder holder, ButtonPresetAdapter viewModel) {
        this.holder = holder;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View it) {
        ButtonPresetAdapter.PresetViewHolder holder = this.holder;
        ButtonPreviewUi preview = holder.getCurrentPreview();
        // A holder without a current preview ignores the click, so onSelect never receives null.
        if (preview != null) {
            ButtonPresetAdapter adapter = this.viewModel;
            adapter.getOnSelect().invoke(preview);
        }
    }
}
