/*
 * Loads the word dictionary for a subtype's language and installs it, with the key layout, in
 * gestureState. This happens only when keys are given and the subtype differs from the current
 * layout subtype; otherwise the call only logs.
 */
package app.gesture

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import logging.AppLogger
import app.keyboard.text2.Key
import app.util2.FileSource
import app.util2.SourcedPath
import org.json.JSONObject

/**
 * Установка макета клавиатуры и словаря для языка подтипа.
 */
internal suspend fun GlideTypingManager.setLayoutCoroutine(
    keys: List<Key>,
    subtype: Subtype
) {
    val gestureState = this.gestureState
    val wordDataCache = this.wordDataCache
    AppLogger.logD(
        "[IMEFlow] GlideTyping setLayout keys.size=${keys.size} wordDataCache.isEmpty=${wordDataCache.isEmpty()} locale=${subtype.locale}"
    )
    if (keys.isNotEmpty() && gestureState.layoutLocale != subtype) {
        // The language code goes into the asset name, so "en" reads ime/dict/simple_dict_en.json.
        // getOrThrow rethrows a read failure before any cache is touched.
        val wordsJsonText: String = assetLoader.read(SourcedPath(
            FileSource.Assets,
            "ime/dict/simple_dict_%s.json".format(subtype.locale.language)
        )).getOrThrow()
        val wordsJson: JSONObject = JSONObject(wordsJsonText)
        // Parsing comes first, so invalid JSON leaves the old words in place. The cache is then
        // replaced, not merged.
        wordDataCache.clear()
        wordDataCache.putAll(
            wordsJson.keys().asSequence().map { key: String -> key to wordsJson.get(key) }
        )
        AppLogger.logD(
            "[Global Fonts][IMEFlow] GlideTyping added wordDataCache=${wordDataCache.size}"
        )
        gestureState.updateLocalWords(
            words = wordDataCache,
            subtype = subtype
        )
        gestureState.updateKeysLayout(
            keys=keys,
            subtype = subtype
        )
    }
}
