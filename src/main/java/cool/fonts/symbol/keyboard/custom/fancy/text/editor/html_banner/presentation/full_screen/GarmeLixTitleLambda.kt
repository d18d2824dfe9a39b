/*
 * Writes each received string to the fragment's toolbar, replacing any earlier title.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

/**
 * Sets the toolbar title of [GarmeLixFragment].
 */
class GarmeLixTitleLambda(private val originalDependency: GarmeLixFragment) : Function1<String, Unit> {
    override fun invoke(title: String) {
        originalDependency.binding.toolbar.title = title
    }
}
