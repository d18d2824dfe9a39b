/*
 * Reads fontCategoryDao from the database of the stored AppComponentsImpl on each invoke, and
 * rethrows any failure unchanged through sneakyThrow.
 */
package app.fonts.di;

import app.di2.AppComponentsImpl;

import kotlin.jvm.functions.Function0;

/**
 * Every caseIndex returns the category DAO.
 */
public final class SplitInfoCallbackRegistrar implements Function0 {
    public final Object target;
    public final int caseIndex;

    public SplitInfoCallbackRegistrar(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        try {
            switch (caseIndex) {
                default:
                    return (((AppComponentsImpl) target).database.fontCategoryDao());
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so its return value is never used; the throw keyword here
            // only tells the compiler that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at run time and the original throwable,
        // checked or not, propagates as it is.
        throw (T) thrown;
    }
}
