/*
 * Base holder for the group header rows that GroupedAdapter creates.
 */
package app.keyboard.compose

import android.view.ViewGroup
import app.theme.group.HeaderItem

abstract class HeaderViewHolder<H : HeaderItem>(parent: ViewGroup, layoutRes: Int) :
    BaseViewHolder<H>(parent, layoutRes)
