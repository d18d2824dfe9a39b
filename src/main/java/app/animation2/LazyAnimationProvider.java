/*
 * Supplies a value on demand, and the integer kind fixed at construction decides which value: a
 * freshly loaded animation or the stored object as a list.
 */
package app.animation2;

import android.content.Context;
import android.view.animation.AnimationUtils;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.CoinsBalanceView;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LazyAnimationProvider implements Function0 {
    public final int kind;
    public final Object value;

    public LazyAnimationProvider(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs value to be a Context and loads scale_infinite anew on every call. Any
        // other kind returns value cast to List, so a value that is not a list fails here with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                int i = CoinsBalanceView.DEFAULT_COUNT;
                return AnimationUtils.loadAnimation((Context) this.value, R.anim.scale_infinite);
            default:
                return (List) this.value;
        }
    }
}
