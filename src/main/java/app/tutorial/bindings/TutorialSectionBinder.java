package app.tutorial.bindings;

import androidx.annotation.NonNull;
import androidx.compose.runtime.Composer;

import compose.ComposeKeyGen;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.SetupKeyboardScreenKt;

import event.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.di2.ModifierSpec;

/**
 * Wraps a call to StepButton as a function of a Composer and an Integer, replaying the stored
 * modifier, step, enabled state, colors and click callback. The flags given to the constructor are
 * not kept.
 */
public final class TutorialSectionBinder implements Function2 {
    public final ModifierSpec modifier;
    public final SetupStep content;
    public final boolean enabled;
    public final EventBus colors;
    public final Function0 onClick;

    public TutorialSectionBinder(
            @NonNull final ModifierSpec modifier, @NonNull final SetupStep content, final boolean enabled,
            @NonNull final EventBus colors, @NonNull final Function0 onClick, final int flags
    ) {
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.colors = colors;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(final Object obj0, final Object obj1) {
        // The first argument must be a Composer and the second an Integer, or a ClassCastException
        // is thrown. The Integer's value is never used.
        final Composer c = (Composer) obj0;
        ((Integer) obj1).intValue();
        // The stored fields go to StepButton in the same order as the constructor's parameters.
        // The flags are always ComposeKeyGen.updateChangedFlags(3121), whatever the caller passed.
        SetupKeyboardScreenKt.StepButton(
                this.modifier, this.content, this.enabled, this.colors, this.onClick, c, ComposeKeyGen.updateChangedFlags(3121)
        );
        return Unit.INSTANCE;
    }
}
