package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** A view model that publishes the premium state (true once premium). */
interface PurchaseStateOwner {
    val purchaseState: Flow<Boolean>
}

/** Hands each premium state to [action] while [owner] is started. */
fun PurchaseStateOwner.collectPurchaseState(owner: LifecycleOwner, action: (Boolean) -> Unit): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { purchaseState.collect { action(it) } }
    }
