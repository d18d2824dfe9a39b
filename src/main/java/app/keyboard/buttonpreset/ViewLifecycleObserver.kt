package app.keyboard.buttonpreset

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.keyboard.buttonpreset.KeyboardThemeEditorKeysViewModel.ViewState
import app.viewstate.Observable
import kotlin.jvm.internal.Ref

/**
 * Follows the fragment's view lifecycle owners while the fragment exists
 * and drops the held controller when the fragment is destroyed.
 */
class ViewLifecycleObserver(
	private val holder: Ref.ObjectRef< Observable< ViewState > >,
	private val fragment: KeyboardThemeEditorKeysFragment,
): DefaultLifecycleObserver {

	private val lifecycleObserver = ViewLifecycleOwnerObserver< LifecycleOwner? >( holder )

	override fun onCreate( owner: LifecycleOwner ) {
		// observeForever is not tied to any lifecycle, so it must be removed in onDestroy.
		fragment.viewLifecycleOwnerLiveData.observeForever( lifecycleObserver )
	}

	override fun onDestroy( owner: LifecycleOwner ) {
		fragment.viewLifecycleOwnerLiveData.removeObserver( lifecycleObserver )
		// Clearing the holder makes disposers still attached to old view lifecycles do nothing.
		holder.element = null
	}
}
