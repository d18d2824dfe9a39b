/*
 * Hands a new preset list to the fragment's buttonShapeAdapter, which diffs it against the current
 * rows.
 */
package app.keyboard.buttonpreset

class SubmitListAction(private val fragment: KeyboardThemeEditorKeysFragment) : (List<ButtonPreviewUi>) -> Unit {
    override fun invoke(listPreviews: List<ButtonPreviewUi>) {
        fragment.buttonShapeAdapter.submitList(listPreviews)
    }
}
