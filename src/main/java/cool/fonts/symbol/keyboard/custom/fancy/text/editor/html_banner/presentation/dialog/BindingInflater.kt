/*
 * Function object that binds the banner layout to a fragment's existing view; requireView throws
 * before the view is created or after it is destroyed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog

import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.databinding.FragmentDialogHtmlBannerBinding

class BindingInflater : (@JvmSuppressWildcards Fragment) -> FragmentDialogHtmlBannerBinding {

  override fun invoke(fragment: Fragment): FragmentDialogHtmlBannerBinding {
    return FragmentDialogHtmlBannerBinding.bind(fragment.requireView())
  }
}
