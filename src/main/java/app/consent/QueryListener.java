/*
 * Bridges a Play services task success to QueryCallback, passing the result on unchanged.
 */
package app.consent;

import com.google.android.gms.tasks.OnSuccessListener;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity;

public final class QueryListener implements OnSuccessListener {
    public final QueryCallback handler;

    public QueryListener(QueryCallback queryCallback) {
        this.handler = queryCallback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        MainActivity.Companion companion = MainActivity.Companion;
        // The result must be a String or null, because the callback casts it.
        this.handler.invoke(obj);
    }
}
