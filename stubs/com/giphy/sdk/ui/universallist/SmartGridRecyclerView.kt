// Stand-in for com.giphy.sdk.ui.universallist.SmartGridRecyclerView (Giphy SDK, not served here):
// the list inside a GiphyGridView. It has no adapter: no Giphy content is loaded here.
package com.giphy.sdk.ui.universallist

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class SmartGridRecyclerView(context: Context) : RecyclerView(context)
