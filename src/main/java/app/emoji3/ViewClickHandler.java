/*
 * Turns a click on a suggestion row into a call of the holder's click listener with the header of
 * the row's ItemGroup. The clicked view is only cast and is not otherwise used.
 */
package app.emoji3;

import android.view.View;

import app.theme.group.ItemGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewClickHandler implements Function1 {
    public final OnItemClick10Action.AutoCorrectSuggestion holder;

    public ViewClickHandler(OnItemClick10Action.AutoCorrectSuggestion holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        OnItemClick10Action.AutoCorrectSuggestion holder = this.holder;
        Function1 listener = holder.clickListener;
        // The listener is read on each click and may be null, in which case nothing is reported.
        // The ItemGroup comes from the holder's first delegated property.
        if (listener != null) {
            listener.invoke(((ItemGroup) holder.itemDelegate.getValue(holder,
                    OnItemClick10Action.AutoCorrectSuggestion.$$delegatedProperties[0])).header);
        }
        return Unit.INSTANCE;
    }
}
