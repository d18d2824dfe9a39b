/*
 * Runs one of two tasks, chosen by kind. Kind 0 wraps the hint popup's content of a
 * TextInputManagerImpl in a PopupWindow and stores it on the popup. It then measures the content
 * and the usable window size, places the popup by the content's gravity code and shows it over the
 * anchor. That path yields Unit, or null when no hint popup is set. Any other kind returns the
 * RecyclerView found under rvGroupEmojis in an emoji group view holder's item view.
 */
package app.keyboard.text

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiGroupAdapter

/**
 * The target must match kind: a TextInputManagerImpl for 0, an EmojiGroupAdapter.GroupViewHolder
 * otherwise, or the cast throws ClassCastException.
 */
internal class PopupAnchorTask(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) {
        val hp: app.hint.HintPopup? = (target as TextInputManagerImpl).hintPopup
        if (hp != null) {
            val content = hp.contentView
            
            // Clicks on the content are handled by the hint popup
            content.setOnClickListener(app.hint.PopupTouchListener(hp))
            
            // Wrap content inside PopupWindow
            val pw = android.widget.PopupWindow(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            pw.isTouchable = true
            pw.isOutsideTouchable = hp.outsideTouchable
            // No dismiss listener is set, so nothing runs when this window closes.
            pw.setOnDismissListener(null)
            
            // The show call at the end reads the window back through hp.popupWindow, so this
            // assignment must come before it.
            hp.popupWindow = pw
            
            // Position relative to anchorView
            val ctx = hp.context
            val anchor = hp.anchorView
            val extra = hp.extraOffset
            
            // Usable window size without navigation bar and display cutout insets
            val wm = ctx.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager
            val windowBounds: android.util.Size
            // On API 30 and up, getInsetsIgnoringVisibility subtracts navigation bar and cutout
            // insets even while they are hidden. Older releases take the size that Display.getSize
            // reports.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                val metrics = wm.currentWindowMetrics
                val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                    android.view.WindowInsets.Type.navigationBars() or android.view.WindowInsets.Type.displayCutout()
                )
                val insetWidth = insets.right + insets.left
                val insetHeight = insets.top + insets.bottom
                val bounds = metrics.bounds
                windowBounds = android.util.Size(bounds.width() - insetWidth, bounds.height() - insetHeight)
            } else {
                val display = wm.defaultDisplay
                val size = android.graphics.Point()
                display.getSize(size)
                windowBounds = android.util.Size(size.x, size.y)
            }

            val offset = IntArray(2)
            val anchorPos = IntArray(2)
            // These coordinates are relative to the anchor's window, the same frame that
            // showAtLocation with TOP|LEFT uses below.
            anchor.getLocationInWindow(anchorPos)
            var finalOffsetY = 0
            var finalOffsetX = 0
            
            // Unspecified specs let the content report its natural size, which the gravity cases
            // need before the popup has been laid out.
            val wspec = android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
            val hspec = android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
            content.measure(wspec, hspec)
            val width = content.measuredWidth
            val height = content.measuredHeight
            val offsetX = anchorPos[0]
            // The pivot/middle of the anchor key
            val pivotX = offsetX + (anchor.width / 2)
            val offsetY = anchorPos[1]
            // The vertical pivot/middle of the anchor key
            val pivotY = offsetY + (anchor.height / 2)
            
            // Popup gravity codes: 1-4 place it right of, above, left of or below the anchor, centred on it;
            // 5-8 place it below or above the anchor, aligned to one of its edges
            when (content.gravity) {
                1 -> {
                    // Centres the popup vertically on the anchor. height / 2 truncates, so a 101
                    // px popup starts 50 px above the pivot.
                    val startY = pivotY - (height / 2)
                    // finalOffsetY records how far a centred popup would run past the top
                    // (negative) or the bottom (positive) of the window. It is handed to the
                    // content as offsetY.
                    if (startY < 0) {
                        finalOffsetY = startY
                    } else {
                        val endY = pivotY + (height / 2)
                        if (endY > windowBounds.height) {
                            finalOffsetY = (endY - windowBounds.height)
                        }
                    }
                    content.offsetY = finalOffsetY
                    
                    // The popup's left edge meets the anchor's right edge.
                    offset[0] = offsetX + anchor.width
                    
                    // Keeps the popup inside the window. Example: with window height 1000, pivotY
                    // 980 and height 100, startY is 930 and endY is 1030, so finalOffsetY is 30
                    // and offset[1] is 900. With pivotY 30, startY is -20, finalOffsetY is -20,
                    // and the clamp below moves offset[1] to 0.
                    if (windowBounds.height - height <= startY) {
                        offset[1] = windowBounds.height - height
                    } else {
                        offset[1] = startY
                    }
                    // This also catches a popup taller than the window, where windowBounds.height
                    // - height is negative.
                    if (offset[1] <= 0) {
                        offset[1] = 0
                    }
                }
                // Uses the same centring and clamping as gravity 1, along the x axis. The popup's
                // bottom edge then sits on the anchor's top edge.
                2 -> {
                    val startX = pivotX - (width / 2)
                    if (startX < 0) {
                        finalOffsetX = startX
                    } else {
                        val endX = pivotX + (width / 2)
                        if (endX > windowBounds.width) {
                            finalOffsetX = (endX - windowBounds.width)
                        }
                    }
                    content.offsetX = finalOffsetX
                    
                    if (windowBounds.width - width <= startX) {
                        offset[0] = windowBounds.width - width
                    } else {
                        offset[0] = startX
                    }
                    if (offset[0] <= 0) {
                        offset[0] = 0
                    }
                    offset[1] = offsetY - height
                }
                // Mirrors gravity 1, with the popup's right edge on the anchor's left edge.
                3 -> {
                    val startY = pivotY - (height / 2)
                    if (startY < 0) {
                        finalOffsetY = startY
                    } else {
                        val endY = pivotY + (height / 2)
                        if (endY > windowBounds.height) {
                            finalOffsetY = (endY - windowBounds.height)
                        }
                    }
                    content.offsetY = finalOffsetY
                    
                    offset[0] = offsetX - width
                    
                    if (windowBounds.height - height <= startY) {
                        offset[1] = windowBounds.height - height
                    } else {
                        offset[1] = startY
                    }
                    if (offset[1] <= 0) {
                        offset[1] = 0
                    }
                }
                // Like gravity 2, but the popup's top edge sits on the anchor's bottom edge.
                4 -> {
                    val startX = pivotX - (width / 2)
                    if (startX < 0) {
                        finalOffsetX = startX
                    } else {
                        val endX = pivotX + (width / 2)
                        if (endX > windowBounds.width) {
                            finalOffsetX = (endX - windowBounds.width)
                        }
                    }
                    content.offsetX = finalOffsetX
                    
                    if (windowBounds.width - width <= startX) {
                        offset[0] = windowBounds.width - width
                    } else {
                        offset[0] = startX
                    }
                    if (offset[0] <= 0) {
                        offset[0] = 0
                    }
                    offset[1] = offsetY + anchor.height
                }
                // The edge-aligned cases skip window clamping, so these popups can extend past the
                // window. Gravity 5 aligns the right edges, with the popup below the anchor.
                5 -> {
                    offset[0] = offsetX + anchor.width - width
                    offset[1] = offsetY + anchor.height
                }
                // Left edges aligned, popup below the anchor.
                6 -> {
                    offset[0] = offsetX
                    offset[1] = offsetY + anchor.height
                }
                // Right edges aligned, popup above the anchor.
                7 -> {
                    offset[0] = offsetX + anchor.width - width
                    offset[1] = offsetY - height
                }
                // The popup's right edge sits on the anchor's left edge, and its bottom edge on
                // the anchor's top edge.
                8 -> {
                    offset[0] = offsetX - width
                    offset[1] = offsetY - height
                }
            }
            
            // extraOffset is added after clamping, so it can push the popup back past a window
            // edge. Any gravity outside 1-8 leaves offset at 0,0, so the popup sits at extraOffset
            // alone.
            offset[0] += extra.x
            offset[1] += extra.y
            val finalX = offset[0]
            val finalY = offset[1]
            
            val window = hp.popupWindow
            window?.showAtLocation(anchor, android.view.Gravity.TOP or android.view.Gravity.LEFT, finalX, finalY)
            // Unit is returned once the show call has been made.
            Unit
        } else {
            null
        }
    } else {
(target as EmojiGroupAdapter.GroupViewHolder).itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvGroupEmojis)
    }
}
