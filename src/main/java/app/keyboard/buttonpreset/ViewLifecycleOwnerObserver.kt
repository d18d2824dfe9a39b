/*
 * Attaches a disposer to each non-null view lifecycle owner, so the shared controller's value is
 * cleared whenever that view is destroyed; null owners are ignored.
 */
package app.keyboard.buttonpreset

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.viewstate.Observable
import kotlin.jvm.internal.Ref

class ViewLifecycleOwnerObserver< T >(
	private val holder: Ref.ObjectRef< Observable< KeyboardThemeEditorKeysViewModel.ViewState > >,
) : Observer< T > {

	override fun onChanged( owner: T ) {
		val lifecycleOwner = owner as LifecycleOwner? ?: return
		lifecycleOwner.lifecycle.addObserver( ViewLifecycleDisposer( holder ) )
	}
}
