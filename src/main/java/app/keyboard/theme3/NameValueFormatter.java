/*
 * Formats a KeywordContent as its name, one space, then its value; name "a" with value "b" gives
 * "a b".
 */
package app.keyboard.theme3;

import app.keyword.KeywordContent;

import kotlin.jvm.functions.Function1;

public final class NameValueFormatter implements Function1<KeywordContent, CharSequence> {
    @Override
    public final CharSequence invoke(KeywordContent keywordContent) {
        return keywordContent.name + " " + keywordContent.value;
    }
}
