/*
 * Index 0 delegates to AppModuleProviders. Any other index looks up the declared getThreadSession
 * method of SQLiteDatabase by reflection on every invoke, and returns it or null.
 */
package app.fonts.di;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

public final class ThreadSessionMethodProvider implements Function0 {
    public final int caseIndex;

    public ThreadSessionMethodProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return AppModuleProviders.resultForThreadSessionMethodProvider();
            default:
                // Hidden SQLiteDatabase method, looked up reflectively; null when unavailable
                Method method = null;
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    // getDeclaredMethod also finds non-public methods, and setAccessible lets
                    // callers invoke the method despite its access modifier.
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable e) {
                }
                // Any Throwable from the lookup or from setAccessible is swallowed, so callers
                // must handle a null result rather than an exception.
                return method;
        }
    }
}
