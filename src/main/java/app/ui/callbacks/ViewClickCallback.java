/*
 * Turns a view click into a call on the view holder's onItemClick, always passing the single
 * ExploreThemesItemUi instance.
 */
package app.ui.callbacks;

import android.view.View;

import app.keyboard.theme6.ExploreThemesItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewClickCallback implements Function1 {
    public final KeyboardThemesAdapter.ExploreViewHolder action;

    public ViewClickCallback(KeyboardThemesAdapter.ExploreViewHolder exploreViewHolder) {
        this.action = exploreViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException if obj is not a View, even though the view is not used
        // afterwards.
        View view = (View) obj;
        this.action.onItemClick.invoke(ExploreThemesItemUi.INSTANCE);
        // The return is Unit, as a Kotlin function returning nothing requires.
        return Unit.INSTANCE;
    }
}
