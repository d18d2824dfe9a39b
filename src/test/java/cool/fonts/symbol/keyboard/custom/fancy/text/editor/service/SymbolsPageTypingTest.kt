package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.decoration.contract.ItemProcessor
import app.smartbar.SmartbarModel
import app.symbols.SymbolsRepository
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.smartbar.SmartbarView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import symbols.ui.SymbolItemsAdapter
import tabs.ExtendTab

/**
 * The smartbar's symbols tab opens the symbols page, and tapping a symbol there commits it to the
 * editor (one of the app's own symbols, from res/raw/symbols.xml).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SymbolsPageTypingTest {

    /** Idles the main looper while background work runs, until [get] gives a value or about five seconds pass. */
    private fun <T> await(get: () -> T?): T? {
        var value = get()
        var waits = 0
        while (value == null && waits++ < 500) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            value = get()
        }
        return value
    }

    @Test
    fun symbolsTabTypesASymbol() {
        // The app's first start (MainActivityViewModel.initialProcess) stores the keyboard's sections
        // and fills the symbols store from res/raw.
        kotlinx.coroutines.runBlocking {
            GlobalContext.get().get<ItemProcessor>().process()
            GlobalContext.get().get<SymbolsRepository>().prepare()
        }
        val (editor, keyboard) = startKeyboard()
        val root = keyboard.rootView
        val bar = find(find(root) { it is SmartbarView }!!) { it is RecyclerView } as RecyclerView
        // The smartbar gets its enabled sections from the settings store in the background.
        val tab = await {
            val sections = (bar.adapter as ListAdapter<*, *>?)?.currentList.orEmpty()
            val position = sections.indexOfFirst { (it as SmartbarModel).item == ExtendTab.SYMBOLS }
            bar.findViewHolderForAdapterPosition(position)?.itemView
        }
        assertNotNull("the smartbar offers the symbols tab", tab)
        // The tab's icon takes the touch.
        touch(find(tab!!) { it is ImageView }!!)

        val symbol = await { symbolItems(root).firstOrNull { it.isShown } }
        assertNotNull("the symbols page shows symbols", symbol)
        touch(symbol!!)

        val app = RuntimeEnvironment.getApplication()
        val id = app.resources.getIdentifier("symbols", "raw", app.packageName)
        val symbols = app.resources.openRawResource(id).bufferedReader().readText()
        val typed = editor.text.toString()
        assertTrue("a symbol is typed", typed.isNotEmpty())
        assertTrue("'$typed' is one of the app's symbols", symbols.contains(">$typed<"))
    }

    /** The symbol cells (not the group headers) of the page's symbol lists. */
    private fun symbolItems(root: View): List<View> {
        val lists = mutableListOf<RecyclerView>()
        fun collect(v: View) {
            if (v is RecyclerView && v.adapter is SymbolItemsAdapter) lists.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        return lists.flatMap { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildViewHolder(it).itemViewType != 101 }
        }
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
