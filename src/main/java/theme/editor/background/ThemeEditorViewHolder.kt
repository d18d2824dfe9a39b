/*
 * Row holder that keeps a FrameTextBinding2 and uses its root as the item view.
 */
package theme.editor.background

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.FrameTextBinding2

class ThemeEditorViewHolder(
    val binding: FrameTextBinding2
) : RecyclerView.ViewHolder(binding.root)
