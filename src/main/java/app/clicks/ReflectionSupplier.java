/*
 * Computes one of four values from id, chosen by variant: the widget filter type read from
 * fragment arguments; whether the component class exposes a boolean isActivityEmbedded(Activity);
 * a new controller from the app component; or clearing a binder's pending flag. Every branch runs
 * inside one try block, and its catch hands any Throwable to rethrow. Checked exceptions from
 * reflection therefore leave invoke unchanged, even though Function0.invoke declares none.
 */
package app.clicks;

import android.app.Activity;
import android.os.BaseBundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.di2.AppComponentsImpl;
import app.fonts.di.AppModuleProviders;
import app.fonts.di.MethodChecks;
import app.navigation.NavigationHost;
import app.widgets.filter.WidgetFilterType;

import compose.LabelTextBinder;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.WidgetFilterFragment;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import parameters.Parameters;

import reflection.ReflectionUtils;

public final class ReflectionSupplier implements Function0 {
    public final Object id;
    public final int variant;

    public ReflectionSupplier(Object obj, int i) {
        this.variant = i;
        this.id = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            boolean embedded = false;
            switch (this.variant) {
                case 0:
                    {
                        Fragment fragment = (WidgetFilterFragment) this.id;
                        WidgetFilterFragment.Companion companion = WidgetFilterFragment.Companion;
                        WidgetFilterType.Companion typeCompanion = WidgetFilterType.Companion;
                        BaseBundle arguments = fragment.getArguments();
                        Object result = null;
                        // Missing arguments give a null key, and a missing FILTER_TYPE entry gives
                        // the default string. Both are passed on to fromKey.
                        String filterKey = arguments != null ? arguments.getString("FILTER_TYPE", "") : null;
                        WidgetFilterType filterType = WidgetFilterType.Companion.fromKey(filterKey);
                        // With no matching type, the screen navigates up when the activity is a
                        // NavigationHost, and the result becomes Unit. Otherwise the result stays
                        // null. A found type becomes the result itself.
                        if (filterType == null) {
                            FragmentActivity activity = fragment.requireActivity();
                            NavigationHost host;
                            if (activity instanceof NavigationHost) {
                                host = (NavigationHost) activity;
                            } else {
                                host = null;
                            }
                            if (host != null) {
                                host.navigateUp();
                                result = Unit.INSTANCE;
                            }
                        } else {
                            result = filterType;
                        }
                        return Parameters.of(result);
                    }
                case 1:
                    {
                        // isActivityEmbedded(Activity) has to exist and return a boolean
                        Method method = ((AppModuleProviders) this.id).getComponentClass()
                                .getMethod("isActivityEmbedded", Activity.class);
                        // If the method is missing, getMethod throws NoSuchMethodException before
                        // this check. That exception goes out through rethrow instead of yielding
                        // false.
                        if (MethodChecks.isValid(method, method, "<this>")) {
                            Class<Boolean> type = boolean.class;
                            // embedded becomes true only when both checks pass.
                            if (ReflectionUtils.returnsType(method, "<this>", type, "clazz", type)) {
                                embedded = true;
                            }
                        }
                        return embedded;
                    }
                case 2:
                    // A new controller is created on each call.
                    return ((AppComponentsImpl) this.id).component.createController();
                // Any other variant sets the binder's pending flag to false and returns Unit.
                default:
                    ((LabelTextBinder) this.id).pending = false;
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Java infers T as an unchecked type at the call site, so the original Throwable is thrown
     * unchanged without wrapping. The declared RuntimeException is never actually returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
