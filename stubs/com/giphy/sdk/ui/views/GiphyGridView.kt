// Stand-in for com.giphy.sdk.ui.views.GiphyGridView (Giphy SDK, not served here): called members
// only. It holds its settings and content and keeps a SmartGridRecyclerView as its first child,
// as the SDK's view does, but loads nothing: no Giphy network call is made here.
package com.giphy.sdk.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView

class GiphyGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var cellPadding: Int = 0
    var direction: Int = 1
    var spanCount: Int = 2
    var showViewOnGiphy: Boolean = true
    var showCheckeredBackground: Boolean = false
    var fixedSizeCells: Boolean = false
    var callback: GPHGridCallback? = null
    var content: GPHContent? = null

    init {
        addView(SmartGridRecyclerView(context))
    }
}
