package app.gesture

import app.keyboard.characters.KeysByCharacterMap
import app.keyboard.text2.Key

/**
 * Narrows the words a glide may mean: wordTree holds the words by the keys of their first and
 * last letters, lengthCache the length of a word's ideal gesture once computed.
 */
class Pruner {
    val wordTree = HashMap<Pair<Key, Key>, ArrayList<String>>()
    val lengthCache = HashMap<String, Float>()

    /** Files every word under the keys of its first and last letters; words with a letter the layout lacks are left out. */
    fun build(words: Collection<String>, keysByCharacter: KeysByCharacterMap) {
        synchronized(wordTree) {
            wordTree.clear()
            lengthCache.clear()
            for (word in words) {
                if (word.isEmpty()) continue
                val first = keysByCharacter[word.first().lowercaseChar()] ?: continue
                val last = keysByCharacter[word.last().lowercaseChar()] ?: continue
                wordTree.getOrPut(Pair(first, last)) { ArrayList() }.add(word)
            }
        }
    }

    companion object {
        /**
         * The keys whose centre lies within one key size of (x, y), nearest first; when none does,
         * the single nearest key.
         */
        fun findNearestKeys(x: Float, y: Float, keys: List<Key>): List<Key> {
            val byDistance = keys.map { key ->
                val bounds = key.hitBounds
                key to Gesture.distance(x, y, bounds.exactCenterX(), bounds.exactCenterY())
            }.sortedBy { it.second }
            val near = byDistance.filter { (key, distance) ->
                distance <= minOf(key.hitBounds.width(), key.hitBounds.height()).toFloat()
            }
            return (if (near.isEmpty()) byDistance.take(1) else near).map { it.first }
        }
    }
}
