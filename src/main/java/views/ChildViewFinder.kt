package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a view by id among root's children (at any depth), or null when it is not there. */
object ChildViewFinder {
    fun find(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)
}
