package app.fonts.di;

import java.lang.reflect.Method;

import app.di2.AppComponentsImpl;
import splitinfo.SplitInfoClassProvider;

import kotlin.jvm.functions.Function0;

/**
 * Case 0 answers a support check; any other caseIndex returns the category DAO.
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
                case 0:
                    // Reports whether the component class exposes setSplitInfoCallback for the loaded callback type
                    AppModuleProviders providers = (AppModuleProviders) target;
                    SplitInfoClassProvider splitInfoClassProvider = providers.splitInfoClassProvider;
                    splitInfoClassProvider.getClass();
                    Class splitListenerClass = null;
                    // A missing listener class counts as unsupported, so this exception is
                    // swallowed and false is returned.
                    try {
                        splitListenerClass = splitInfoClassProvider.loadSplitListenerClass();
                    } catch (ClassNotFoundException e) {
                    }
                    boolean supported = false;
                    if (splitListenerClass != null) {
                        // getMethod throws NoSuchMethodException when the method is absent; the
                        // outer catch rethrows it unchanged.
                        Method method = providers.getComponentClass().getMethod(
                                "setSplitInfoCallback", splitListenerClass);
                        supported = MethodSignatureCheck.isMethodValid(method, method, "<this>");
                    }
                    return Boolean.valueOf(supported);
                default:
                    return (((AppComponentsImpl) target).database.getCategoryDao());
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates as-is rather than being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
