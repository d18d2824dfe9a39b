/*
 * Creates a new x_2 holding the input method service as its owner each time invoke runs.
 */
package app.ime.lifecycle;

import androidx.lifecycle.x_2;

import kotlin.jvm.functions.Function0;

public final class LazyViewModelFactory implements Function0 {
    public final LifecycleInputMethodService owner;

    public LazyViewModelFactory(LifecycleInputMethodService lifecycleInputMethodService) {
        this.owner = lifecycleInputMethodService;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int initialValue = LifecycleInputMethodService.initialValue;
        return new x_2(this.owner);
    }
}
