/*
 * Receives a string result and, when it is not null, saves it as the Firebase instance ID through
 * the content DAO. The save runs in a coroutine on the IO dispatcher within the activity's
 * lifecycle scope.
 */
package app.consent;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.dao.ContentDao;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QueryCallback implements Function1 {
    public final MainActivity activity;
    public final ContentDao repository;

    public QueryCallback(MainActivity mainActivity, ContentDao contentDao) {
        this.activity = mainActivity;
        this.repository = contentDao;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a String or null, or this cast throws ClassCastException.
        String value = (String) obj;
        MainActivity.Companion companion = MainActivity.Companion;
        // A null result is ignored. Unit is returned either way, before any save finishes.
        if (value != null) {
            // The lifecycle scope cancels the save if the activity is destroyed first.
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.activity);
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (s, continuation) -> SetFirebaseInstanceIdActionKt.setFirebaseInstanceId(this.repository, value, continuation));
        }
        return Unit.INSTANCE;
    }
}
