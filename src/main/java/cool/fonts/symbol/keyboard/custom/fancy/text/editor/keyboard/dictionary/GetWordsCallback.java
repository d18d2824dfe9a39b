/*
 * Receives looked-up words as char arrays, plus an int array of frequencies.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.dictionary;

import androidx.annotation.Keep;

@Keep
public interface GetWordsCallback {
    void onGetWordsFinished(char[][] wordBuffer, int[] frequencies);
}
