package app.ui.views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds the child with the given id anywhere under root (as generated view bindings do). */
object ViewLookup {
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
