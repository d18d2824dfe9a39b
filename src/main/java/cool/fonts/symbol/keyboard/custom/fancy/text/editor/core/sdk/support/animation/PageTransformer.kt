package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.animation

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Pages turn like the faces of a cube around the edge between them. */
class PageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.cameraDistance = page.width * 20f
        page.pivotX = if (position < 0) page.width.toFloat() else 0f
        page.pivotY = page.height / 2f
        page.rotationY = if (position in -1f..1f) 90f * position else 0f
    }
}
