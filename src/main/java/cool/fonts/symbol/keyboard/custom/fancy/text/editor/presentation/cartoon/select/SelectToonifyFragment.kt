/*
 * Lets the user pick a cartoon style and then starts the cartoon request once the requested
 * permissions are granted. Taps on the toolbar and the four option views each go to a
 * ClickListener with their own index. The permission result either starts the request or opens a
 * settings dialog. The request uses the stored cartoonType, so that must be set before the result
 * arrives. Results from the view model reach a PurchaseResultObserver for as long as the view
 * exists.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.select

import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentCartoonSelectToonifyBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.cartoon.CartoonType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common.PurchaseResultObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.navigator.ActivityNavigator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.InsetsListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.applyInsets
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.registerPermissionLauncher
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showSettingsDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectToonifyFragment : Fragment(R.layout.fragment_cartoon_select_toonify) {
	private val binding by viewBinding(FragmentCartoonSelectToonifyBinding::bind)
	private val viewModel: SelectToonifyViewModel by viewModel()
	internal val permissionLauncher =
		registerPermissionLauncher(::requestPermissionsResult)
	private val navigator by lazy { ActivityNavigator(activity) }
	/**
	 * Null means no style was chosen, and startCartoonification then does nothing.
	 */
	var cartoonType: CartoonType? = null

	// Starts only when every requested permission was granted
	private fun requestPermissionsResult(permissions: Map<String, Boolean>) {
		// An empty map also passes, because all() on no values is true.
		if (permissions.values.all { it })
			startCartoonification()
		else
			context?.showSettingsDialog(PermissionSettingsCallback(this))
	}

	private fun startCartoonification() {
		cartoonType?.let {
			viewModel.cartoonify(it)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		view.applyInsets(InsetsListener.instance)
		
		// Each view gets its own index, from 0 to 4, which is passed to the ClickListener along
		// with this fragment.
		binding.lytToolbar.setNavigationOnClickListener(ClickListener(this, 0))
		binding.lytEmojify.setOnClickListener(ClickListener(this, 1))
		binding.lytZombify.setOnClickListener(ClickListener(this, 2))
		binding.lytToonify.setOnClickListener(ClickListener(this, 3))
		binding.lytToonifyPlus.setOnClickListener(ClickListener(this, 4))
		
		// Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
		// recreated view registers a fresh one.
		viewModel.results.observe(
			viewLifecycleOwner, PurchaseResultObserver(this)
		)
	}
}
