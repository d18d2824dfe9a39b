/*
 * Keeps not-yet-learned words natively and sums their frequencies across addWord calls. Once the
 * sum reaches promotionThreshold, the word is deleted and addWord returns true.
 */
package dictionary

import android.content.Context

import dictionarycore.BaseDictionary
import dictionarycore.NativeDictionary
import timber.log.Timber

class AutoDictionary(name: String, context: Context, locale: String) : BaseDictionary(name, context, locale) {

    /**
     * At -1, addWord rejects every word; at 0, any non-negative sum is promoted at once.
     */
    var promotionThreshold: Int = 0

    override fun containsWord(word: String): Boolean = false

    override suspend fun addWord(word: String, frequency: Int): Boolean {
        if (closed.get()) {
            Timber.d("addWord: word=$word frequency=$frequency. Dictionary closed")
            return false
        }
        // A word must be 1 to 32 chars long and start with a letter code point.
        if (promotionThreshold == -1 || word.length !in 1..32 || !Character.isLetter(word.codePointAt(0))) {
            Timber.d("addWord: word=$word frequency=$frequency. Word had wrong length or not letter")
            return false
        }
        // When locked or closed, the stored frequency counts as 0.
        val storedFrequency = if (!isLocked && !closed.get()) {
            NativeDictionary.getWordFrequency(nativeHandle, word, 0, word.length)
        } else {
            0
        }
        // A negative stored value is ignored: stored 3 plus 2 gives 5, which is promoted if the
        // threshold is 5.
        val wordFreq = storedFrequency.let { freq -> if (freq >= 0) freq + frequency else frequency }
        // Words that reach the threshold count as learned and leave this dictionary
        return if (wordFreq >= promotionThreshold) {
            Timber.i("addWord: word=$word frequency=$frequency wordFreq=$wordFreq. Learned, delete from AutoDictionary")
            NativeDictionary.deleteWord(this, word)
            true
        } else {
            Timber.i("addWord: word=$word frequency=$frequency wordFreq=$wordFreq. Not promoted, add to AutoDictionary")
            NativeDictionary.addWordInternal(this, word, wordFreq)
            false
        }
    }
}
