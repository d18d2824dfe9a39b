/*
 * Passes the fixed string "onWelriViaTabClick" to the predictive engine's learnWord.
 */
package app.keyboard.text

class StickerFontTabClickJob(
    private val manager: TextInputManagerImpl
) {

    suspend fun run() {

        manager.predictiveEngine
            .learnWord("onWelriViaTabClick")
    }

}
