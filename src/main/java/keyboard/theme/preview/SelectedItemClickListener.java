/*
 * Click handler that hands the holder's selected font item to the adapter's onSelect callback. The
 * selection is looked up at click time; a null selection means nothing is sent.
 */
package keyboard.theme.preview;

import android.view.View;

public final class SelectedItemClickListener implements View.OnClickListener {
    public final FontListAdapter.FontViewHolder holder;
    public final FontListAdapter adapter;

    public SelectedItemClickListener(FontListAdapter.FontViewHolder holder, FontListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        EditorFontItem selectedItem = this.holder.getSelectedItem();
        if (selectedItem != null) {
            this.adapter.getOnSelect().invoke(selectedItem);
        }
    }
}
