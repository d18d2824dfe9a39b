/*
 * Hands a stored Intent to the fragment's keyboard-settings launcher when invoked.
 */
package app.tutorial.bindings;

import android.content.Intent;

import androidx.annotation.NonNull;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.SetupKeyboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntentLauncher implements Function0 {
    public final SetupKeyboardFragment fragment;
    public final Intent intent;

    public IntentLauncher(@NonNull final SetupKeyboardFragment fragment, @NonNull final Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public Object invoke() {
        // The launcher is fetched from the fragment on each call rather than stored, and the same
        // Intent object is launched every time.
        this.fragment.getKeyboardSettingsLauncher().launch(this.intent);
        return Unit.INSTANCE;
    }
}
