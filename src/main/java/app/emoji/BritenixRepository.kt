/*
 * Turns the categories loaded from the source into header-and-items groups and publishes them
 * through a state flow that starts empty. onTextChanged builds the groups once, with default
 * black-and-white colors unless colors were already stored. onSelectionChanged stores five colors
 * and repaints whatever groups are already published. Either order works: colors set before the
 * load are applied when the load happens, and colors set after it repaint the loaded list.
 */
package app.emoji

import android.graphics.Color
import app.britenix.BritenixHeader
import app.britenix.BritenixItem
import app.keyboard.session.KeyboardInputListener
import app.symbols.NullHandler
import app.theme.group.ItemGroup
import britenix.BritenixSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.AppLogger

class BritenixRepository(
    private val britenixCsvParser: BritenixSource,
    private val britenixGroupsConverter: NullHandler,
) : KeyboardInputListener {
    /**
     * The empty list also marks the groups as not yet loaded, so a source that yields no
     * categories leaves loading to be tried again on the next call.
     */
    private val stateFlow = MutableStateFlow<List<ItemGroup<BritenixHeader, BritenixItem>>>(emptyList())

    override fun get(): StateFlow<List<ItemGroup<BritenixHeader, BritenixItem>>> = stateFlow.asStateFlow()

    override fun onTextChanged() {
        AppLogger.log("[Global Fonts]prepare britenix")
        // Groups are built only once; later calls return here, and recoloring after that happens
        // only in onSelectionChanged.
        if (stateFlow.value.isNotEmpty()) return
        // Builds one group per parsed category, with default colors
        val britenixGroups = britenixCsvParser.loadCategories().map {
            val header = BritenixHeader(
                category = it.name,
                tintColor = Color.WHITE,
                background = Color.BLACK,
                tintSelectedColor = Color.BLACK,
            )
            val items = it.items.map { text ->
                BritenixItem(
                    value = text,
                    category = it.name,
                    background = Color.WHITE,
                    tint = Color.BLACK,
                )
            }.toMutableList()
            ItemGroup(header, items)
        }.let {
            var result: List<ItemGroup<BritenixHeader, BritenixItem>> = it
            // Local copies of the mutable properties allow the smart cast from Int? to Int used
            // below.
            val textColor = textColor
            val backgroundColor = backgroundColor
            // Only these two colors are checked. The header colors are read with !!, which holds
            // once onSelectionChanged has run, since it assigns all five colors together.
            if (textColor != null && backgroundColor != null) {
                result = result.map {
                    it.copy(
                        header = it.header.copy(
                            tintColor = headerTextColor!!,
                            background = headerBackgroundColor!!,
                            tintSelectedColor = headerIconColor!!
                        ),
                        items = it.items.map { britenixItem ->
                            britenixItem.copy(
                                background = textColor,
                                tint = backgroundColor,
                            )
                        }.toMutableList()
                    )
                }
            }
            result
        }
        stateFlow.value = britenixGroups
    }

    var textColor: Int? = null
    var backgroundColor: Int? = null
    var headerTextColor: Int? = null
    var headerBackgroundColor: Int? = null
    var headerIconColor: Int? = null
    override fun onSelectionChanged(
        textColor: Int,
        backgroundColor: Int,
        headerTextColor: Int,
        headerBackgroundColor: Int,
        headerIconColor: Int
    ) {
        this.textColor = textColor
        this.backgroundColor = backgroundColor
        this.headerTextColor = headerTextColor
        this.headerBackgroundColor = headerBackgroundColor
        this.headerIconColor = headerIconColor
        // Each group and item is copied rather than changed, so the flow receives a new list.
        // Before the first load the list is empty, so only the stored colors take effect.
        stateFlow.value = stateFlow.value.map {
            it.copy(
                header = it.header.copy(
                    tintColor = this.headerTextColor!!,
                    background = this.headerBackgroundColor!!,
                    tintSelectedColor = this.headerIconColor!!
                ),
                items = it.items.map { britenixItem ->
                    britenixItem.copy(
                        background = this.textColor!!,
                        tint = this.backgroundColor!!,
                    )
                }.toMutableList()
            )
        }
    }

}
