/*
 * Links a state observer to the dialog's lifecycle. On create it registers an observer, built over
 * the shared reference, on the dialog's view-owner LiveData. Because observeForever is not
 * lifecycle-bound, onDestroy must remove that observer; it then clears the reference.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import app.viewstate.Observable

class BannerDialogArgsHolder(
  private val ownerRef: Ref.ObjectRef<Observable<GarmeLixDialogViewModel.ViewState>?>,
  private val dialog: GarmeLixBottomSheetDialog,
) : DefaultLifecycleObserver {

  private val ownerObserver = OwnerLifecycleObserver<LifecycleOwner?>(ownerRef)

  override fun onCreate(owner: LifecycleOwner) {
    dialog.viewLifecycleOwnerLiveData.observeForever(ownerObserver)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    dialog.viewLifecycleOwnerLiveData.removeObserver(ownerObserver)
    ownerRef.element = null
  }
}
