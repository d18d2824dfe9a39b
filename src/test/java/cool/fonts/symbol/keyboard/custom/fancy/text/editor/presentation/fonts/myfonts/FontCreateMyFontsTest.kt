package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts

import android.text.Spanned
import android.text.style.ImageSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FontCreateHintsLayoutBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentMyFontsBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.inMainTabs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.FontCreateFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.view.editable.EditableView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.adapter.MyFontsAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.root.FontsRootFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The font creator: the fonts screen (no built screen opens it) in the app's activity opens on My
 * fonts; "Create your own font" opens the creator, the first-use hints are tapped through, two letters are
 * drawn with touches, a name is typed (a letter it can't take is refused) and Done stores the font as a
 * file of the app's, which My fonts then lists, written with the letters drawn; the screen's second tab
 * shows the app's fonts.
 */
@RunWith(RobolectricTestRunner::class)
class FontCreateMyFontsTest {

    @Test
    fun fontDrawnInTheCreatorIsStoredAndListedInMyFonts() {
        val app = RuntimeEnvironment.getApplication()
        inMainTabs { activity ->
            val root = FontsRootFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
            awaitUntil { myFonts(root)?.view != null }
            val myFonts = FragmentMyFontsBinding.bind(myFonts(root)!!.requireView())
            awaitUntil { myFonts.createYouOwnLayout.root.visibility == View.VISIBLE }
            myFonts.createYouOwnLayout.buttonAdd.performClick()

            awaitUntil { creator(root)?.view != null }
            val creator = creator(root)!!.requireView()
            // The first-use hints, one tap each.
            awaitUntil { creator.findViewById<View>(R.id.drawCharacterButton) != null }
            val hints = FontCreateHintsLayoutBinding.bind(creator.findViewById<View>(R.id.drawCharacterButton).parent as View)
            for (button in listOf(hints.drawCharacterButton, hints.nextCharacterButton, hints.nameFontButton, hints.doneToCreateButton)) {
                awaitUntil { button.isShown }
                button.performClick()
            }
            awaitUntil { !hints.root.isShown }

            draw(creator.findViewById<EditableView>(R.id.editableView), 40f to 30f, 60f to 90f, 80f to 150f)
            creator.findViewById<View>(R.id.buttonNext).performClick()
            awaitUntil { creator.findViewById<TextView>(R.id.pageCountView).text.toString() == "2/26" }
            draw(creator.findViewById<EditableView>(R.id.editableView), 30f to 40f, 90f to 40f, 90f to 120f)
            val name = creator.findViewById<EditText>(R.id.fontNameView)
            name.setText("Zig✓")
            assertEquals("the name refuses a letter it can't type", "Zig", name.text.toString())
            assertNotNull(name.error)
            creator.findViewById<View>(R.id.buttonDone).performClick()

            awaitUntil { creator(root) == null && myFonts.rvFonts.adapter!!.itemCount == 1 }
            val fonts = File(app.filesDir, "user_fonts").listFiles().orEmpty()
            assertEquals(1, fonts.size)
            val stored = fonts.single().readText()
            assertTrue(stored, "font-family=\"Zig\"" in stored && "unicode=\"a\"" in stored && "unicode=\"b\"" in stored)

            val item = (myFonts.rvFonts.adapter as MyFontsAdapter).differ.currentList.single()
            assertEquals("Zig", item.name)
            // Typed text is written with the drawn letters: a and b as pictures, c as text.
            myFonts.inputView.setText("abc")
            awaitUntil { (myFonts.rvFonts.adapter as MyFontsAdapter).differ.currentList.single().preview.toString() == "abc" }
            val preview = (myFonts.rvFonts.adapter as MyFontsAdapter).differ.currentList.single().preview as Spanned
            assertEquals(2, preview.getSpans(0, preview.length, ImageSpan::class.java).size)

            // Edit mode reopens the stored font in the creator, its drawing and name in place; Done stores it again.
            myFonts.controls.findViewById<View>(R.id.buttonEdit).performClick()
            awaitUntil { myFonts.rvFonts.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.buttonEdit)?.isShown == true }
            myFonts.rvFonts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.buttonEdit).performClick()
            awaitUntil { creator(root)?.view?.findViewById<TextView>(R.id.fontNameView)?.text.toString() == "Zig" }
            val editor = creator(root)!!.requireView()
            assertEquals("1/26", editor.findViewById<TextView>(R.id.pageCountView).text.toString())
            editor.findViewById<EditText>(R.id.fontNameView).setText("Zag")
            editor.findViewById<View>(R.id.buttonDone).performClick()
            awaitUntil { creator(root) == null && (myFonts.rvFonts.adapter as MyFontsAdapter).differ.currentList.singleOrNull()?.name == "Zag" }
            val restored = File(app.filesDir, "user_fonts").listFiles().orEmpty().single().readText()
            assertEquals(stored.replace("Zig", "Zag"), restored)

            // The screen's other page is the app's fonts, as the built fonts tab shows them.
            root.binding!!.tabLayout.getTabAt(1)!!.select()
            awaitUntil { root.childFragmentManager.fragments.any { it is FontsDressingTabFragment && it.view != null } }
            assertTrue(root.childFragmentManager.fragments.any { it is FontsDressingTabFragment && it.view != null })
        }
    }

    private fun myFonts(root: FontsRootFragment): MyFontsFragment? =
        root.childFragmentManager.fragments.filterIsInstance<MyFontsFragment>().firstOrNull()

    private fun creator(root: Fragment): FontCreateFragment? =
        root.childFragmentManager.fragments.filterIsInstance<FontCreateFragment>().firstOrNull()

    /** One stroke through [points], as a finger draws it. */
    private fun draw(view: EditableView, vararg points: Pair<Float, Float>) {
        val time = System.currentTimeMillis()
        fun event(action: Int, point: Pair<Float, Float>) =
            MotionEvent.obtain(time, time, action, point.first, point.second, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        event(MotionEvent.ACTION_DOWN, points.first())
        points.drop(1).forEach { event(MotionEvent.ACTION_MOVE, it) }
        event(MotionEvent.ACTION_UP, points.last())
        awaitUntil { true }
    }
}
