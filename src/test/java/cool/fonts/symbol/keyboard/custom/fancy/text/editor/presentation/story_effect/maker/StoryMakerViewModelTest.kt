package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker

import android.graphics.Bitmap
import cms.standin.CmsStandInServer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.awaitUntil
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.MediaInfoVideoException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The story maker's rules as its view model (built by Koin, as the fragment gets it) holds them:
 * a paid story effect is not exported before it is bought, and a video that can't be read fails for that
 * reason, with nothing stored in the photos.
 */
@RunWith(RobolectricTestRunner::class)
class StoryMakerViewModelTest {

    @Test
    fun lockedEffectAsksForThePurchaseInsteadOfExporting() = withMaker("neon_glow", "photo.png", false) { maker ->
        maker.setMediaLoaded(true)
        maker.save()
        awaitUntil { maker.purchaseRequest.value.peekContent() == true }
        assertEquals(true, maker.purchaseRequest.value.peekContent())
        assertEquals(false, maker.exportRequest.value.peekContent())
    }

    @Test
    fun unreadableVideoFailsForItsMediaInfoAndSavesNothing() = withMaker("polaroid", "gone.mp4", true) { maker ->
        maker.save()
        awaitUntil { maker.exportRequest.value.peekContent() == true }
        val layer = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        maker.exportStory(-1, -1, 8, 8, layer, layer)
        awaitUntil { maker.error.replayCache.isNotEmpty() }
        val error = maker.error.replayCache.single().peekContent()
        assertTrue("$error", error is MediaInfoVideoException)
        assertTrue(maker.saveResult.replayCache.isEmpty())
    }

    /** The maker's view model for [effectId] with the story made from [media] (a path in the cache that isn't written), its effect loaded. */
    private fun withMaker(effectId: String, media: String, isVideo: Boolean, body: (StoryMakerViewModel) -> Unit) {
        CmsStandInServer().start().use {
            val maker = GlobalContext.get().get<StoryMakerViewModel> { parametersOf(effectId) }
            maker.loadStory(false, effectId, File(RuntimeEnvironment.getApplication().cacheDir, media).path, isVideo)
            awaitUntil { maker.getSelectedTemplate() != null }
            body(maker)
        }
    }
}
