package theme.editor.background

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps any view as a RecyclerView holder with no bindings or state.
 */
class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
