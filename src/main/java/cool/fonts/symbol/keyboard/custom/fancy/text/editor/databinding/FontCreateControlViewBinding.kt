package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Binding of the font_create_control_view layout, merged into FontCreateControlView: its root and
 * the eraser, redo and undo buttons (FontCreateControlView finds them and builds this binding).
 */
class FontCreateControlViewBinding(
    val root: ConstraintLayout,
    val eraserView: ImageView,
    val redoView: ImageView,
    val undoView: ImageView,
)
