package app.binding

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.widget.iconpack.IconPackUi

/**
 * What IconPackAdapter calls when a (non-skeleton) pack card is clicked: the card's context, the
 * pack and the card's holder.
 */
typealias IconPackClickHandler = (Context, IconPackUi, RecyclerView.ViewHolder) -> Unit
