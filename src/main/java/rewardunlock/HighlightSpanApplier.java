/*
 * Applies a semi-transparent white text color and a sans-serif typeface to a character range of a
 * SpannableString, run as a no-argument Kotlin function that always returns Unit. Nothing is
 * applied unless the start is zero or more and the end is positive.
 */
package rewardunlock;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import app.text.style.TypefaceSpan;

public final class HighlightSpanApplier implements Function0 {
    public final int $end;
    public final int $start;
    public final SpannableString $text;

    public HighlightSpanApplier(int start, int end, SpannableString text) {
        this.$start = start;
        this.$end = end;
        this.$text = text;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The start index may be zero; the end index must be positive.
        if (this.$start >= 0 && this.$end > 0) {
            int parseColor = Color.parseColor("#80FFFFFF");
            // The end index is inclusive, spans take an exclusive end.
            int spanEnd = this.$end + 1;
            // With start 2 and end 5, both spans cover indices 2 through 5, four characters. Flag
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge stays unstyled.
            this.$text.setSpan(new ForegroundColorSpan(parseColor), this.$start, spanEnd, 33);
            Typeface typeface = Typeface.create(Typeface.SANS_SERIF, 0);
            if (typeface != null) {
                this.$text.setSpan(new TypefaceSpan(typeface), this.$start, spanEnd, 33);
            }
        }
        return Unit.INSTANCE;
    }
}
