package app.tutorial.bindings;

import androidx.annotation.NonNull;
import androidx.compose.runtime.Composer;

import compose.ComposeKeyGen;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.SetupKeyboardScreenKt;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.SetupKeyboardViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Wraps a call to SetupKeyboardScreen as a function of a Composer and an Integer, replaying a
 * stored view state and two callbacks. The constructor also takes a flags int, which is not
 * stored.
 */
public final class TutorialContentBinder implements Function2 {
    public final SetupKeyboardViewModel.ViewState model;
    public final Function1 onNext;
    public final Function0 onDone;

    public TutorialContentBinder(@NonNull final SetupKeyboardViewModel.ViewState model, @NonNull final Function1 onNext,
            @NonNull final Function0 onDone, final int flags) {
        this.model = model;
        this.onNext = onNext;
        this.onDone = onDone;
    }

    @Override
    public Object invoke(final Object obj0, final Object obj1) {
        // The first argument must be a Composer and the second an Integer, or a ClassCastException
        // is thrown.
        final Composer c = (Composer) obj0;
        ((Integer) obj1).intValue();
        // The flags argument is always ComposeKeyGen.updateChangedFlags(1), whatever flags were
        // given to the constructor.
        SetupKeyboardScreenKt.SetupKeyboardScreen(this.model, this.onNext, this.onDone, c, ComposeKeyGen.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
