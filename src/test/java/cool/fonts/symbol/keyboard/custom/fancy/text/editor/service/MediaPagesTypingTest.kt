package cool.fonts.symbol.keyboard.custom.fancy.text.editor.service

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.data.ContentSource
import app.data.EntryStore
import app.decoration.contract.ItemProcessor
import app.keyboard.view.TextKeyboardView
import app.smartbar.SmartbarModel
import app.symbols.SymbolsRepository
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.smartbar.SmartbarView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import symbols.ui.SymbolItemsAdapter
import tabs.ExtendTab

/**
 * The smartbar's media tabs. The emoji tab (a section the user switches on; off by default) opens
 * the emoji page, where a tapped emoji is typed into the editor; the sticker-text tab opens its text field,
 * and the symbols tab touched after it opens the symbols page, whose symbols go into the app's editor.
 * The GIF/sticker page (Giphy) is not in the built keyboard's sections, so it is not opened here.
 * Native graphics: the emoji page keeps only the emojis the device's fonts can draw (Paint.hasGlyph).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class MediaPagesTypingTest {

    @Test
    fun emojiTabTypesAnEmoji() {
        val koin = GlobalContext.get()
        runBlocking {
            // The app's first start stores the keyboard's sections; the emoji section is then switched on
            // in the sections' settings store.
            koin.get<ItemProcessor>().process()
            val emoji = koin.get<ContentSource>().observeAll().first().first { it.setting.id == "EMOJI" }
            koin.get<EntryStore>().updateEntry(emoji.settingProperty.copy(isEnabled = true))
        }
        val (editor, keyboard) = startKeyboard()
        val root = keyboard.rootView
        openTab(root, ExtendTab.EMOJI)

        // The page opens on the recent emojis (none yet); the category bar's second icon shows the smileys.
        val categories = all(root).first { it.id == R.id.rvSections } as RecyclerView
        awaitUntil { categories.childCount > 1 }
        touch(categories.getChildAt(1))
        val pager = all(root).first { it.id == R.id.vpEmojis } as ViewPager2
        var key: EmojiKeyView? = null
        awaitUntil {
            val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
            key = page?.let { all(it.itemView).firstOrNull { v -> v is EmojiKeyView } } as EmojiKeyView?
            key != null
        }
        val emoji = key!!.text.toString()
        assertTrue("the smileys page shows emojis", pager.currentItem == 1 && emoji.isNotEmpty())
        touch(key!!)
        awaitUntil { editor.text.isNotEmpty() }
        assertEquals("the tapped emoji is typed", emoji, editor.text.toString())
    }

    @Test
    fun stickerTextTabTypesAndSendsItsText() {
        runBlocking {
            GlobalContext.get().get<ItemProcessor>().process()
            GlobalContext.get().get<SymbolsRepository>().prepare()
        }
        val (editor, keyboard) = startKeyboard()
        val root = keyboard.rootView
        openTab(root, ExtendTab.STICKER_FONTS)
        // The page's text field takes the keyboard's input (its own editor) and is shown.
        val field = all(root).first { it.id == R.id.sticker_font_input_view }
        awaitUntil { field.isShown }
        assertTrue("the sticker-text page shows its text field", field.isShown)

        // The page's own keyboard shows its letter keys; they type into the field, not into the app's editor.
        val stickerKeys = all(root).first { it.id == R.id.mainWelriViaKeyboardView } as TextKeyboardView
        awaitUntil { keyViews(stickerKeys).let { it.isNotEmpty() && it.all { v -> v.key != null } } }
        val text = all(field).first { it is EditText } as EditText
        press(stickerKeys, 'h')
        press(stickerKeys, 'i')
        awaitUntil { text.text.codePoints().count() == 2L }
        assertEquals("the keys type into the sticker field only", "", editor.text.toString())

        // The send button commits the field's text into the app's editor.
        val typed = text.text.toString()
        touch(all(field).first { it.id == R.id.ivCopyTextBtn })
        awaitUntil { editor.text.isNotEmpty() }
        assertEquals("the sent text is in the app's editor", typed, editor.text.toString())

        // Symbols, touched after the sticker tab, shows the symbols page (not the emoji page); a symbol
        // touched there is typed into the app's editor.
        openTab(root, ExtendTab.SYMBOLS)
        val emojiPage = all(root).first { it.id == R.id.emojiView }
        var symbol: View? = null
        awaitUntil {
            symbol = all(root).filterIsInstance<RecyclerView>().filter { it.adapter is SymbolItemsAdapter }
                .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildViewHolder(it).itemViewType != 101 } }
                .firstOrNull { it.isShown }
            symbol != null || emojiPage.isShown
        }
        assertTrue("the symbols page shows symbols, not the emoji page", symbol != null && !emojiPage.isShown)
        touch(symbol!!)
        awaitUntil { editor.text.length > typed.length }
        assertTrue("the symbol is typed into the app's editor", editor.text.length > typed.length && editor.text.startsWith(typed))
    }

    /** Touches the icon of the smartbar's [tab] once the bar holds it. */
    private fun openTab(root: View, tab: ExtendTab) {
        val bar = all(all(root).first { it is SmartbarView }).first { it is RecyclerView } as RecyclerView
        var item: View? = null
        awaitUntil {
            val sections = (bar.adapter as ListAdapter<*, *>?)?.currentList.orEmpty()
            item = bar.findViewHolderForAdapterPosition(sections.indexOfFirst { (it as SmartbarModel).item == tab })?.itemView
            item != null
        }
        touch(all(item!!).first { it is ImageView })
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
