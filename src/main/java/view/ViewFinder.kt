package view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.reflect.KClass

/**
 * Finds the first direct or deeply-nested child of [this] ViewGroup that is an instance of [T],
 * searching depth-first.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> ViewGroup.findViewWithType(type: KClass<T>): T? {
  for (child in children) {
    if (type.isInstance(child)) return child as T
    // Searches a group before its later siblings, so the first match in pre-order wins.
    if (child is ViewGroup) {
      val found = child.findViewWithType(type)
      if (found != null) return found
    }
  }
  return null
}
