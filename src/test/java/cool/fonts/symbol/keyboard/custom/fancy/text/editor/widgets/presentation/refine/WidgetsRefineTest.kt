package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.clicks.FilterAdapter
import app.serializers.FilterValues
import app.widget.data.WidgetFilterStore
import app.widget.data.XWidgetFilterDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.XWidgetDataDTO
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.WidgetFilterFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import widget.WidgetFilter
import widget.WidgetType

/**
 * The widgets refine screen (its graph destination): the type row opens the type filter, where the user
 * ticks Digital Clock and goes back; the refine list shows the type picked and a results button that counts the
 * stored digital clocks (two of the three widgets stored). Clear all drops the filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class WidgetsRefineTest {

    @Test
    fun typeFilterCountsTheWidgetsOfThatTypeAndClearAllDropsIt() = pickDigitalClockAndLeaveWith(R.id.btnBack) { activity, refine, typeRow ->
        val showResults = { refine()?.findViewById<TextView>(R.id.tvShowResults) }
        // The list's diff (the type row's count) lands after the button's state.
        awaitUntil(activity) {
            findFragment<WidgetFilterFragment>(activity) == null && showResults()?.isVisible == true && typeRow()?.selectedCountString != ""
        }
        assertEquals("Show results (2)", showResults()!!.text.toString())
        assertEquals(activity.getString(WidgetType.DigitalClock.titleResId), typeRow()!!.selectedCountString)

        touch(refine()!!.findViewById(R.id.tvClearFilters))
        // The list's diff lands after the view model's state.
        awaitUntil(activity) { showResults()?.isVisible == false && typeRow()?.selectedCountString == "" }
        assertFalse(refine()!!.findViewById<View>(R.id.tvClearFilters).isVisible)
        assertEquals("", typeRow()!!.selectedCountString)
    }

    /** A filter saved after Clear all's clear, before its prepare, is stored (the filters stay, emptied). */
    @Test
    fun aFilterSavedRightAfterClearIsStored() = runBlocking {
        val filters = GlobalContext.get().get<XWidgetFilterDataSource>()
        filters.prepare()
        filters.clear()
        filters.updateType(FilterValues(WidgetFilter.TYPE.name, listOf(WidgetType.DigitalClock.name)))
        assertEquals(listOf(WidgetType.DigitalClock.name), filters.get().first().first { it.name == WidgetFilter.TYPE.name }.values)
        filters.clear() // the store outlives the test
    }
}

/** The filter screen's own results button closes it too, on the refine screen with the same count. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class WidgetFilterShowResultsTest {

    @Test
    fun theFilterScreensShowResultsClosesItOnTheCount() = pickDigitalClockAndLeaveWith(R.id.tvShowResults) { activity, refine, _ ->
        awaitUntil(activity) { findFragment<WidgetFilterFragment>(activity) == null && refine()?.findViewById<TextView>(R.id.tvShowResults)?.isVisible == true }
        assertEquals(null, findFragment<WidgetFilterFragment>(activity))
        assertEquals("Show results (2)", refine()!!.findViewById<TextView>(R.id.tvShowResults).text.toString())
    }
}

/** Opens the type filter from the refine screen, ticks Digital Clock and touches the filter screen's [leaveId]. */
private fun pickDigitalClockAndLeaveWith(
    leaveId: Int,
    then: (MainActivity, () -> View?, () -> RefineItem.FilterItem?) -> Unit,
) = inCatalog({}) { activity ->
    // The gallery's widgets as the app's start stores them from assets (two digital clocks, one analog clock).
    runBlocking {
        GlobalContext.get().get<WidgetFilterStore>().updateFilterState(listOf("digitalclock/classic", "digitalclock/neon", "analogclock/classic").map {
            XWidgetDataDTO(it, it, if (it.startsWith("digital")) "DigitalClock" else "AnalogClock", 0, "/android_asset/$it", 0, "{}", "white", "minimal")
        })
    }
    activity.navController.navigate(R.id.widgetsRefineFragment)
    val refine = { findFragment<WidgetsRefineFragment>(activity)?.view }
    val rows = { refine()?.findViewById<RecyclerView>(R.id.filtersList) }
    val typeRow = { (rows()?.adapter as? RefineAdapter)?.currentList.orEmpty().filterIsInstance<RefineItem.FilterItem>().firstOrNull { it.type == WidgetFilter.TYPE } }
    val typeRowView = { rows()?.findViewHolderForAdapterPosition((rows()!!.adapter as RefineAdapter).currentList.indexOf(typeRow()))?.itemView }
    awaitUntil(activity) { typeRow() != null && typeRowView() != null }
    touch(typeRowView()!!)

    val filter = { findFragment<WidgetFilterFragment>(activity) }
    val clock = { filter()?.widgetFilterAdapter?.currentList.orEmpty().firstOrNull { it.name == WidgetType.DigitalClock.name } }
    val clockView = { filter()!!.binding.filtersList.findViewHolderForAdapterPosition(filter()!!.widgetFilterAdapter.currentList.indexOf(clock()))?.itemView }
    awaitUntil(activity) { clock()?.isEnabled == true && clockView() != null }
    touch(clockView()!!)
    awaitUntil(activity) { clock()?.isSelected == true }
    touch(filter()!!.view!!.findViewById(leaveId))
    then(activity, refine, typeRow)
}
