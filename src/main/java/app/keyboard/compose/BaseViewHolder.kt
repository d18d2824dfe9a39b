/*
 * Shared base so header and item rows are bound through one typed bind call.
 */
package app.keyboard.compose

import android.view.ViewGroup
import app.theme.group.ViewTyped
import app.ui.adapter.BindableViewHolder

abstract class BaseViewHolder<S : ViewTyped>(parent: ViewGroup, layoutRes: Int) :
    BindableViewHolder<S>(parent, layoutRes)
