/*
 * Formats a TrueTypeFontContent as its title and value joined by one space; title "Bold" with
 * value "X" gives "Bold X".
 */
package app.keyboard.theme3;

import app.fonts2.TrueTypeFontContent;

import kotlin.jvm.functions.Function1;

public final class TitleValueFormatter implements Function1<TrueTypeFontContent, CharSequence> {
    @Override
    public final CharSequence invoke(TrueTypeFontContent trueTypeFontContent) {
        return trueTypeFontContent.title + " " + trueTypeFontContent.value;
    }
}
