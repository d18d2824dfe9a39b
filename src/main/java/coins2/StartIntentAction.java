/*
 * Deferred action: each invoke launches the stored intent through the fragment's resultLauncher
 * and returns Unit, so it fits wherever a Kotlin no-argument function is expected.
 */
package coins2;

import android.content.Intent;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.GetCoinsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartIntentAction implements Function0 {
    public final Intent intent;
    public final GetCoinsFragment fragment;

    public StartIntentAction(GetCoinsFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        Intent intent = this.intent;
        GetCoinsFragment fragment = this.fragment;

        fragment.resultLauncher.launch(intent);

        return Unit.INSTANCE;
    }
}
