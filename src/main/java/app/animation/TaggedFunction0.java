package app.animation;

import compose.ActiveFlag;
import coroutines.ActionRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.di2.AppComponentsImpl;
import viewmodel.ViewModelFactory;
import viewmodel.ViewModelHolder;

/**
 * Runs the action selected by kind; target must have the type that kind casts to, or a
 * ClassCastException follows.
 */
public final class TaggedFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public TaggedFunction0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return (ModelState.Companion) ViewModelFactory.create(((ViewModelHolder) target).getViewModel());
            case 1:
                ((ActionRunner) target).run();
                return Unit.INSTANCE;
            case 2:
                return ((AppComponentsImpl) target).database.openDatabase();
            // Any kind other than 0 to 2 treats target as an ActiveFlag and clears it.
            default:
                ((ActiveFlag) target).isActive = false;
                return Unit.INSTANCE;
        }
    }
}
