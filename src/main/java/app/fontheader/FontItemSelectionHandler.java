/*
 * Forwards a click on a font section row to the adapter's onItemClick handler. It passes the
 * holder's current item model, cast to FontSectionUi, and ignores the clicked View.
 */
package app.fontheader;

import android.view.View;

import fontsection.FontSectionUi;

import app.garmelix.dialog.DialogStateHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FontItemSelectionHandler implements Function1<View, Unit> {
    public final FontSectionAdapter adapter;
    public final FontSectionAdapter.SectionViewHolder holder;

    public FontItemSelectionHandler(FontSectionAdapter fontSectionAdapter, FontSectionAdapter.SectionViewHolder sectionViewHolder) {
        this.adapter = fontSectionAdapter;
        this.holder = sectionViewHolder;
    }

    @Override
    public final Unit invoke(View view) {
        // Both the handler and the item are read at click time, so a rebound holder or a replaced
        // handler takes effect without recreating this object.
        DialogStateHandler dialogStateHandler = this.adapter.getOnItemClick();
        FontSectionAdapter.SectionViewHolder sectionViewHolder = this.holder;
        dialogStateHandler.invoke((FontSectionUi) sectionViewHolder.getItemModel());
        return Unit.INSTANCE;
    }
}
