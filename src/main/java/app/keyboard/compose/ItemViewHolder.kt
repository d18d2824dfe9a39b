/*
 * Base holder for the content rows that GroupedAdapter creates.
 */
package app.keyboard.compose

import android.view.ViewGroup
import app.theme.group.ContentItem

abstract class ItemViewHolder<I : ContentItem>(parent: ViewGroup, layoutRes: Int) :
    BaseViewHolder<I>(parent, layoutRes)
