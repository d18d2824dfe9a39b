/*
 * Pushes a new font list into the header view's adapter, then checks the list's layout. While the
 * list is not yet laid out or a layout is pending, a OneShotLayoutListener takes over and this
 * call returns. Otherwise the view's listener gets onAttached.
 */
package app.fontheader

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.FontHeaderView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.font.OneShotLayoutListener
import fontsection.FontSectionUi

class FontListUpdater(
  private val view: FontHeaderView
) : Function1<List<FontSectionUi>, Unit> {

  override fun invoke(fonts: List<FontSectionUi>) {
    view.fontAdapter.submitList(fonts)
    val list = view.binding.rvFontList
    if (!list.isLaidOut || list.isLayoutRequested) {
      list.addOnLayoutChangeListener(OneShotLayoutListener(view))
      return
    }
    // The flag limits onAttached to once per view, and a null listener reference is skipped.
    if (!view.hasNotifiedAttached && view.isAttachedToWindow) {
      view.hasNotifiedAttached = true
      view.eventListenerRef.get()?.onAttached()
    }
  }
}
