package app.billing2

import androidx.lifecycle.e_2

/**
 * Adds no members of its own and only narrows e_2 to a billing type.
 */
@Suppress("unused")
interface BillingLifecycleOwner : e_2 {
}
