/*
 * Lets an input method service act as lifecycle, view-model-store and saved-state owner, so
 * lifecycle-aware views can run inside the keyboard window. Service callbacks drive one
 * LifecycleRegistry: creation moves it to STARTED, showing and hiding the window send resume and
 * pause, and destruction stops and destroys it. attachViewTreeOwners publishes this service on the
 * input window's decor view.
 */
package app.ime.lifecycle

import android.inputmethodservice.InputMethodService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/** Used to create a LifecycleService inside a keyboard */
open class LifecycleInputMethodService : InputMethodService(), ViewModelStoreOwner, SavedStateRegistryOwner {

    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }
    private val viewModelStoreHolder by lazy { ViewModelStore() }
    private val savedStateController by lazy {
        SavedStateRegistryController.create(this)
    }

    /**
     * Used if the LifecycleInputMethodService needs to be attached to a keyboard view when it gets
     * created
     */
    fun attachViewTreeOwners() {
        // The two non-null assertions throw if the input window or its platform window does not
        // exist yet, so call this only after the service window is created.
        window!!.window!!.decorView.apply {
            setViewTreeViewModelStoreOwner(this@LifecycleInputMethodService)
            setViewTreeLifecycleOwner(this@LifecycleInputMethodService)
            setViewTreeSavedStateRegistryOwner(this@LifecycleInputMethodService)
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateController.savedStateRegistry

    override val viewModelStore: ViewModelStore
        get() = viewModelStoreHolder

    override fun onCreate() {
        super.onCreate()
        // Restoring must happen before the lifecycle reaches STARTED, which the saved-state
        // controller checks; null means there is no earlier state to restore.
        savedStateController.performRestore(null)
        // Goes straight to STARTED at creation, and RESUMED is reached only while the keyboard
        // window is shown.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends STOP and then DESTROY, mirroring the two events sent in onCreate.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        // This guard is false both before onCreate (INITIALIZED) and after onDestroy (DESTROYED),
        // so no event is sent in those states.
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    override fun onWindowShown() {
        super.onWindowShown()
        // Same guard as onWindowHidden, so showing the window after destroy sends nothing.
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }
}
