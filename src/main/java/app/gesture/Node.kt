package app.gesture

import app.keyboard.characters.KeysByCharacterMap
import app.keyboard.text2.Key
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.min
import kotlin.math.sqrt

/**
 * State of glide typing for one layout and language: the gesture being drawn, the layout's letter
 * keys, the language's words with their frequencies, and the results found so far.
 */
class Node {
    val userGesture = Gesture()

    /** A new point is kept only this far (squared) from the last one: a quarter key. */
    val distanceThresholdSq: Float
        get() {
            val bounds = keys.firstOrNull()?.hitBounds ?: return 0f
            val quarter = min(bounds.width(), bounds.height()) / 4f
            return quarter * quarter
        }

    /** The language whose words are being loaded, are loaded, and whose layout is set. */
    var loadingLocale: Subtype? = null
    var loadedLocale: Subtype? = null
    var layoutLocale: Subtype? = null

    val matchesCache = HashMap<Pair<Gesture, Int>, List<String>>()
    var keys: List<Key> = emptyList()
    val pruner = Pruner()
    val keyMap = KeyMap()
    val wordFrequencies = HashMap<String, Int>()

    class KeyMap {
        var keysByCharacter: KeysByCharacterMap = emptyMap()
    }

    /** Takes the language's words (word to frequency) and files them for the current layout. */
    fun updateLocalWords(words: Map<String, Any?>, subtype: Subtype) {
        loadingLocale = subtype
        wordFrequencies.clear()
        for ((word, frequency) in words) {
            wordFrequencies[word] = (frequency as? Number)?.toInt() ?: 1
        }
        pruner.build(wordFrequencies.keys, keyMap.keysByCharacter)
        matchesCache.clear()
        loadedLocale = subtype
    }

    /** Takes the layout's letter keys, by the characters they type, and files the words again. */
    fun updateKeysLayout(keys: List<Key>, subtype: Subtype) {
        val letters = keys.filter {
            it.computedData.type == KeyType.CHARACTER && Character.isLetter(it.computedData.code)
        }
        this.keys = letters
        keyMap.keysByCharacter = letters.associateBy { Character.toLowerCase(it.computedData.code).toChar() }
        pruner.build(wordFrequencies.keys, keyMap.keysByCharacter)
        matchesCache.clear()
        layoutLocale = subtype
    }

    companion object {
        /** The normal density at distance x for deviation sigma. */
        fun probability(x: Float, sigma: Float): Float =
            (exp(-(x * x) / (2f * sigma * sigma)) / (sigma * sqrt(2f * PI.toFloat())))
    }
}
