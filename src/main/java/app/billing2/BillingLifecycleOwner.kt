package app.billing2

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Adds no members of its own and only narrows DefaultLifecycleObserver to a billing type.
 */
@Suppress("unused")
interface BillingLifecycleOwner : DefaultLifecycleObserver {
}
