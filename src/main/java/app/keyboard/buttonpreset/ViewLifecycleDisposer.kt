package app.keyboard.buttonpreset

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.keyboard.buttonpreset.KeyboardThemeEditorKeysViewModel.ViewState
import app.viewstate.Observable
import kotlin.jvm.internal.Ref

/**
 * Clears the controller's value when the view it was bound to is destroyed.
 */
class ViewLifecycleDisposer(
	private val holder: Ref.ObjectRef< Observable< ViewState > >,
): DefaultLifecycleObserver {
	override fun onDestroy( owner: LifecycleOwner ) {
		// Does nothing once the fragment is destroyed and the holder is empty; otherwise the
		// controller stays for the next view.
		holder.element?.value = null
	}
}
