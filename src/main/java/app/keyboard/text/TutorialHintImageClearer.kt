/*
 * Sets resource 0 on the hint image view, or does nothing when that view is null.
 */
package app.keyboard.text

class TutorialHintImageClearer(
    private val manager: TextInputManagerImpl
) {

    suspend fun clear() {

        manager.hintImageView?.setImageResource(0)
    }

}
