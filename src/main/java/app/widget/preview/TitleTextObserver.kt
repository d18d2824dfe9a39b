/*
 * Copies each received string into the fragment's title text view.
 */
package app.widget.preview

internal class TitleTextObserver(
    private val fragment: WidgetPreviewFragment
) : (String) -> Unit {

    override fun invoke(title: String) {
        fragment.binding.titleText.text = title
    }
}
