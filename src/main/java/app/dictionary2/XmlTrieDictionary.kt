package app.dictionary2

import android.content.res.Resources
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import app.dictionary.loader.WordsXmlHelper

// Maps words to texts read from an XML resource of <word src="...">text</word> entries.
//
// The words are kept in a prefix trie encoded as char[]:
//   * index 0 holds the offset of the first root node (0xFFFF if there is none).
//   * node layout (4 chars):
//     0: letter
//     1: offset of the text in the text string (0xFFFF if no word ends here)
//     2: offset of the first child (0xFFFF if none)
//     3: offset of the next sibling (0xFFFF if none)
// Each text is stored as one char holding its length, followed by its characters.
class XmlTrieDictionary(resources: Resources, resId: Int) : WordLookup {
    /**
     * The array grows by 1024 chars whenever a new node would not fit.
     */
    private var trie = CharArray(3 * 4779)
    /**
     * Starts at 1 because index 0 is the root link. Offsets are stored in chars, so every node
     * index must stay below 0xFFFF, which means null.
     */
    private var freeIndex: Char = 1.toChar()

    private val words: String?

    init {
        trie[0] = 0xffff.toChar()   // Use 0xFFFF as "null" to avoid valid encoding of '\0'

        // The bigger this is, the less re-allocation will be needed but we'll be
        // over-provisioned once initialisation is complete.
        val wordsEstimate = 9300
        val words = StringBuilder(wordsEstimate)
        resources.getXml(resId).use { xml ->
            try {
                WordsXmlHelper.verifyWordsRoot(xml)
                do {
                    var nextEventType = xml.next()
                    while (nextEventType != XmlPullParser.START_TAG &&
                        nextEventType != XmlPullParser.END_DOCUMENT
                    ) {
                        nextEventType = xml.next()
                    }
                    if (nextEventType == XmlPullParser.END_DOCUMENT) {
                        break
                    }
                    // Parsing stops at the first tag that is not word.
                    val tag = xml.name ?: break
                    if (tag != "word") {
                        break
                    }
                    val unicode = xml.getAttributeValue(null, "src")
                    // A word element with no text is not added.
                    if (xml.next() == XmlPullParser.TEXT) {
                        val compressedSuffix = xml.text
                        val offsetSuffix: Char
                        if (compressedSuffix == "") {
                            offsetSuffix = 0.toChar()
                        } else {
                            // Example: with 5 chars already stored, "abc" gets offset 5, length
                            // char 3 at index 5, and its text at 6..8. The offset must fit in a
                            // char.
                            offsetSuffix = words.length.toChar()
                            words.append(compressedSuffix.length.toChar())
                            words.append(compressedSuffix)
                        }
                        // Throws if the src attribute is missing.
                        addWord(unicode!!, offsetSuffix)
                    }
                } while (true)
            } catch (e: XmlPullParserException) {
                // Parser failures make construction fail with an unchecked exception.
                throw RuntimeException(e)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
        this.words = words.toString()
    }

    /**
     * An empty word, or one that is only a prefix of a stored word, returns null.
     */
    override fun lookup(word: String): String? {
        var node = trie[0].code
        val len = word.length
        for (i in 0..<len) {
            val c = word.get(i)
            while (node != 0xffff) {  // node not null so inspect search char
                if (c != trie[node]) {
                    node = trie[node + 3].code // next sibling
                    continue
                }
                if (i == len - 1) { // last char of the word
                    val j = trie[node + 1].code
                    if (j != 0xffff) {
                        val words = this.words!!
                        val length = words.get(j).code
                        return words.substring(j + 1, j + 1 + length)
                    }
                }
                node = trie[node + 2].code // first child
                break
            }
            if (node == 0xffff) {
                return null
            }
        }
        return null
    }

    // Adds the word to the trie with the offset of its text.
    private fun addWord(word: String, suffix: Char) {
        // Example: adding "ab" to an empty trie puts 'a' at 1 with trie[0] = 1, and 'b' at 5 with
        // trie[3] = 5.
        var parent_next = 0 // absolute index of the link to follow (0 == root link)
        val len = word.length
        for (i in 0..<len) {
            val c = word.get(i) // next char from word
            var found = false
            // scan this level to find target
            while (true) {
                // When the letter is missing, the new node is linked at the end of this sibling
                // chain.
                val node = trie[parent_next].code
                if (node == 0xffff) {
                    break
                }
                if (c != trie[node]) {
                    parent_next = node + 3
                    continue
                }
                if (i == len - 1) { // last char of the word
                    // A repeated word overwrites the earlier offset, so the last entry wins.
                    trie[node + 1] = suffix
                    return
                }
                parent_next = node + 2
                found = true
                break
            }

            // entry not found so need to add
            if (!found) {
                if (freeIndex.code + 4 > trie.size) {
                    val tmp = CharArray(trie.size + 1024)
                    System.arraycopy(trie, 0, tmp, 0, trie.size)
                    trie = tmp
                }
                val node = freeIndex.code
                freeIndex += 4
                trie[parent_next] = node.toChar()
                trie[node] = c
                trie[node + 1] = 0xffff.toChar() // no suffix
                trie[node + 3] = 0xffff.toChar()
                trie[node + 2] = 0xffff.toChar()
                if (i == len - 1) { // last char of the word
                    trie[node + 1] = suffix
                    return
                }
                parent_next = node + 2
            }
        }
    }

    companion object
}
