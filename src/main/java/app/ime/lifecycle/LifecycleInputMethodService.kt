package app.ime.lifecycle

import android.inputmethodservice.InputMethodService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.appsflyer.R
import j6.e_2
import j6.f_2
import j6.g_2
import j6.h_2
import j6.j_2
import l6.b_2

/** Used to create a LifecycleService inside a keyboard */
open class LifecycleInputMethodService : InputMethodService(), ViewModelStoreOwner, h_2 {

    /**
     * Lazy, so the registry is built on first use, after construction.
     */
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }
    private val viewModelStoreHolder by lazy { ViewModelStore() }
    private val savedStateController by lazy {
        b_2(this, f_2(this))
            .let(::g_2)
    }

    /**
     * Used if the LifecycleInputMethodService needs to be attached to a keyboard view when it gets
     * created
     */
    fun attachViewTreeOwners() {
        // Throws if the input window does not exist yet, so call this only after onCreate.
        window!!.window!!.decorView.apply {
            setTag(R.id.view_tree_view_model_store_owner, this@LifecycleInputMethodService)
            setViewTreeLifecycleOwner(this@LifecycleInputMethodService)
            j_2.b(this, this@LifecycleInputMethodService)
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override val savedStateRegistry: e_2
        get() = savedStateController.b

    override val viewModelStore: ViewModelStore
        get() = viewModelStoreHolder

    override fun onCreate() {
        super.onCreate()
        savedStateController.b(null)
        // The service goes straight to STARTED and reaches RESUMED only when the window is shown.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onDestroy() {
        super.onDestroy()
        // From RESUMED, ON_STOP also delivers ON_PAUSE, because the registry steps through each
        // state.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        // Before onCreate and after onDestroy the state is below CREATED, so late window callbacks
        // are ignored.
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    override fun onWindowShown() {
        super.onWindowShown()
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }
}
