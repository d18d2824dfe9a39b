package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect

import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentStoryMakerBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.SelectPhotoFragmentDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.StoryMakerFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.entity.TextEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.TextLayer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.text.TextEditorDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.findFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.inCatalog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The story maker's text: Text opens the text editor over the maker, whose controls step aside; the words
 * typed there stand on the story after Done. A tap on them opens the editor on them again, and Done changes them in
 * place.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StoryMakerTextTest {

    @Test
    fun wordsTypedInTheTextEditorStandOnTheStory() {
        inStoryMaker(storyPhoto { Color.DKGRAY }) { activity, maker ->
            val story = { maker()!!.ivStoryEffect }
            val editor = {
                findFragment<StoryMakerFragment>(activity)!!.childFragmentManager.findFragmentByTag("TextEditorDialog")
                    ?.takeIf { it.view?.isAttachedToWindow == true } as TextEditorDialog?
            }
            val texts = { story().lytEffects.entities.filterIsInstance<TextEntity>().map { (it.layer as TextLayer).text to it.width } }
            fun type(words: String) {
                editor()!!.requireView().findViewById<EditText>(R.id.etStoryText).setText(words)
                touch(editor()!!.requireView().findViewById(R.id.btnTextDone))
            }

            touch(maker()!!.ivText)
            awaitUntil(activity) { editor() != null }
            assertFalse(maker()!!.btnSave.isShown)
            type("Hello from my story")
            awaitUntil(activity) { texts().any { it.second > 0 } }
            val shown = texts().single()
            assertEquals("Hello from my story", shown.first)
            assertTrue(editor() == null && maker()!!.btnSave.isShown)

            // A tap on the words opens the editor on them.
            val center = story().lytEffects.entities.filterIsInstance<TextEntity>().single().absoluteCenter()
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                story().lytEffects.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * action, action, center.x, center.y, 0))
            }
            awaitUntil(activity) { editor() != null }
            assertEquals("Hello from my story", editor()!!.requireView().findViewById<EditText>(R.id.etStoryText).text.toString())
            type("Other words")
            // The same text, laid out again with the new words.
            awaitUntil(activity) { texts().single().second != shown.second }
            assertEquals("Other words", texts().single().first)
            assertTrue(texts().single().second in 1 until shown.second)
        }
    }
}

/** A 40 x 30 photo of my own in the app's cache, [color] giving each pixel's colour by its index. */
internal fun storyPhoto(color: (Int) -> Int): File = File(RuntimeEnvironment.getApplication().cacheDir, "my_photo.png").also { photo ->
    photo.outputStream().use { Bitmap.createBitmap(IntArray(40 * 30, color), 40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/**
 * The story maker opened on [photo] as the photo picker's Next opens it (openStoryMaker, the neon_frame effect);
 * [body] gets it once the photo is its background and the effect's layer (the server's picture) is on it.
 */
internal fun inStoryMaker(photo: File, body: (MainActivity, () -> FragmentStoryMakerBinding?) -> Unit) = inCatalog(unlocked = {}) { activity ->
    activity.navController.navigate(
        SelectPhotoFragmentDirections.actionSelectPhotoFragmentToEditPhotoFragment(R.id.openStoryMaker, bundleOf("storyEffectId" to "neon_frame"), photo.path)
    )
    val maker = { findFragment<StoryMakerFragment>(activity)?.binding }
    val story = { maker()?.ivStoryEffect }
    awaitUntil(activity) { story()?.backgroundView?.userPhoto != null && story()!!.lytEffects.entities.any { it.width > 0 } }
    body(activity, maker)
}
