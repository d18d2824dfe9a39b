// Stand-in for com.giphy.sdk.ui.universallist.SmartGridRecyclerView (Giphy SDK, not served here):
// the list inside a GiphyGridView, which fills it with the stand-in's stickers.
package com.giphy.sdk.ui.universallist

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class SmartGridRecyclerView(context: Context) : RecyclerView(context)
