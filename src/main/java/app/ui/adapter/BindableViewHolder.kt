/*
 * Inflates the layout with the parent's context without attaching it, because RecyclerView
 * attaches item views itself; subclasses supply bind.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BindableViewHolder<T>(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(
        LayoutInflater
            .from(parent.context)
            .inflate(layoutRes, parent, false)
    ),
    Bindable<T>
