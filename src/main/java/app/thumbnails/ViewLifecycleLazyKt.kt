package app.thumbnails

import androidx.fragment.app.Fragment

/** A value made by [factory] on first use and dropped with the fragment's view. */
fun <T : Any> Fragment.viewLifecycleLazy(factory: () -> T): FragmentAdapterDelegate<T> =
    FragmentAdapterDelegate(this, factory)
