package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.extensions.fadeIn
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.extensions.fadeOut
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentStoryMakerBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.HintBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.SheetStickersBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.entity.TextEntity

// The story maker's listeners and actions, which StoryMakerFragment hands to its views.

/**
 * The maker's buttons: 0 stickers (opens the sticker sheet), 1 the sheet's handle (closes it),
 * 2 the video progress' close (stops the export), 3 text (the text editor), 4 gallery (another
 * photo), 5 save, 6 close (as back).
 */
class StoryMakerClickListener(private val fragment: StoryMakerFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            1 -> fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            2 -> fragment.viewModel.cancelExport()
            3 -> fragment.showTextEditor(null)
            4 -> fragment.viewModel.openGallery()
            5 -> fragment.viewModel.save()
            6 -> fragment.onBackPressed()
        }
    }
}

/** Video tools: 0 shows the trimmer, 1 the speed choice, over the video with the layers and controls hidden. */
class VideoToolClickListener(
    private val fragment: StoryMakerFragment,
    private val binding: FragmentStoryMakerBinding,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val video = binding.ivStoryEffect.backgroundVideoView
        fragment.setControlsVisible(false)
        binding.ivStoryEffect.lytEffects.fadeOut()
        if (mode == 0) {
            // The trimmer loops inside the chosen part itself.
            video.videoPlayer.isLooping = false
            video.videoTrimmerView.isInvisible = false
            video.videoTrimmerView.setVideoView(video.videoPlayer)
        } else {
            video.videoSpeedView.isInvisible = false
            video.videoSpeedView.setVideoView(video.videoPlayer)
        }
    }
}

/** A moved trim handle: the trimmer has set the part; the video plays it. */
class TrimListener(
    private val binding: FragmentStoryMakerBinding,
    private val fragment: StoryMakerFragment,
) : (String, Int, Int) -> Unit {
    override fun invoke(path: String, start: Int, end: Int) {
        if (fragment.isResumed) binding.ivStoryEffect.backgroundVideoView.videoPlayer.play()
    }
}

/** Trimming given up: the whole video again. */
class CloseTrimAction(
    private val binding: FragmentStoryMakerBinding,
    private val fragment: StoryMakerFragment,
) : () -> Unit {
    override fun invoke() {
        val player = binding.ivStoryEffect.backgroundVideoView.videoPlayer
        player.startPosition = 0
        player.endPosition = player.duration
        binding.ivStoryEffect.resetVideo()
        fragment.setControlsVisible(true)
    }
}

/** Trimming done: the chosen part stays. */
class DoneTrimAction(private val binding: FragmentStoryMakerBinding) : () -> Unit {
    override fun invoke() {
        binding.ivStoryEffect.resetVideo()
        binding.lytEditing.fadeIn()
        binding.btnClose.fadeIn()
    }
}

/** A speed chosen: the video plays at it. */
class SpeedListener(
    private val binding: FragmentStoryMakerBinding,
    private val fragment: StoryMakerFragment,
) : (String, Float) -> Unit {
    override fun invoke(label: String, speed: Float) {
        if (fragment.isResumed) binding.ivStoryEffect.backgroundVideoView.videoPlayer.play()
    }
}

/** Speed choice given up: normal speed again. */
class CloseSpeedAction(
    private val binding: FragmentStoryMakerBinding,
    private val fragment: StoryMakerFragment,
) : () -> Unit {
    override fun invoke() {
        binding.ivStoryEffect.backgroundVideoView.videoPlayer.speed = 1f
        binding.ivStoryEffect.hideVideo()
        fragment.setControlsVisible(true)
    }
}

/** Speed chosen: it stays. */
class DoneSpeedAction(private val binding: FragmentStoryMakerBinding) : () -> Unit {
    override fun invoke() {
        binding.ivStoryEffect.hideVideo()
        binding.lytEditing.fadeIn()
        binding.btnClose.fadeIn()
    }
}

/**
 * 0: the purchase screen's result; a purchase goes on with the save. 1: the background photo's
 * load; Save waits for it, and the story takes the photo's colours.
 */
class StoryMakerObserver(private val fragment: StoryMakerFragment, private val mode: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (mode == 0) {
            if (value) fragment.viewModel.save()
        } else {
            fragment.binding?.pbStory?.isVisible = false
            fragment.viewModel.setMediaLoaded(value)
            if (value) fragment.updateBackgroundPalette()
        }
    }
}

/** The background video is in place: Save waits for it. */
class VideoLoadedAction(private val viewModel: StoryMakerViewModel) : () -> Unit {
    override fun invoke() = viewModel.setMediaLoaded(true)
}

/** The video's first frame is in: the story takes its colours. */
class ThumbnailLoadedAction(private val fragment: StoryMakerFragment) : () -> Unit {
    override fun invoke() = fragment.updateBackgroundPalette()
}

/** While a layer is moved, scaled or turned the controls step aside. */
class MovingAction(private val fragment: StoryMakerFragment) : (Boolean) -> Unit {
    override fun invoke(moving: Boolean) = fragment.setControlsVisible(!moving)
}

/** A layer dropped on the bin leaves the story (and is not put back when the view is made again). */
class RemoveViewAction(private val viewModel: StoryMakerViewModel) : (StoryEffect) -> Unit {
    override fun invoke(story: StoryEffect) {
        viewModel.storyEffects = viewModel.storyEffects.filter { it.id != story.id }
    }
}

/** A tapped text opens in the text editor. */
class StartTextEditingAction(private val fragment: StoryMakerFragment) : (TextEntity) -> Unit {
    override fun invoke(entity: TextEntity) = fragment.showTextEditor(entity)
}

/** The preview button: the story is exported and shown on the preview screen. */
class PreviewClickAction(
    private val binding: FragmentStoryMakerBinding,
    private val fragment: StoryMakerFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (binding.lytLoader.isVisible) return
        fragment.viewModel.preview()
    }
}

/** The sticker sheet: open, the controls step aside; closed, the keyboard goes and they come back. */
class SheetStateAction(private val fragment: StoryMakerFragment) : (View, Int) -> Unit {
    override fun invoke(sheet: View, state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> fragment.setControlsVisible(false)
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                fragment.hideKeyboard()
                fragment.setControlsVisible(true)
            }
        }
    }
}

/** Typing a search opens the sheet fully and offers to cancel the search. */
class SearchFocusListener(
    private val fragment: StoryMakerFragment,
    private val sheet: SheetStickersBinding,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheet.ivSearchCancel.isVisible = hasFocus
    }
}

/** Each change of the search looks the stickers up; a text can be cleared. */
class SearchTextWatcher(
    private val fragment: StoryMakerFragment,
    private val sheet: SheetStickersBinding,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun afterTextChanged(s: Editable?) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        sheet.ivSearchClear.isVisible = !s.isNullOrEmpty()
        fragment.searchGiphy(s)
    }
}

/** The keyboard's search key: looks the stickers up and puts the keyboard away. */
class EditorActionListener(private val fragment: StoryMakerFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        fragment.searchGiphy(view.text)
        fragment.hideKeyboard()
        return true
    }
}

/** A picked sticker's picture goes on the story. */
class GiphyContentListener(private val viewModel: StoryMakerViewModel) : (String) -> Unit {
    override fun invoke(path: String) = viewModel.addSticker(path)
}

/** The story's photo or video ((path, isVideo)) becomes its background. */
class StoryMakerUpdateCollector(private val fragment: StoryMakerFragment) : suspend (Pair<String, Boolean>) -> Unit {
    override suspend fun invoke(media: Pair<String, Boolean>) {
        val story = fragment.binding?.ivStoryEffect ?: return
        val (path, isVideo) = media
        story.backgroundView.isVisible = !isVideo
        story.backgroundVideoView.isVisible = isVideo
        if (isVideo) story.backgroundVideoView.loadVideo(path) else story.backgroundView.loadPhoto(path)
    }
}

/** The sheet's cancel: the search ends and the trending stickers come back; the video hint's "got it". */
class MediaClickListener private constructor(
    private val fragment: StoryMakerFragment,
    private val sheet: SheetStickersBinding?,
    private val hint: HintBinding?,
) : View.OnClickListener {
    constructor(fragment: StoryMakerFragment, sheet: SheetStickersBinding) : this(fragment, sheet, null)
    constructor(hint: HintBinding, fragment: StoryMakerFragment) : this(fragment, null, hint)

    override fun onClick(view: View) {
        if (hint != null) fragment.setVideoHintVisible(false)
        if (sheet != null) {
            sheet.etSearch.text = null
            fragment.hideKeyboard()
        }
    }
}

/** The sheet's clear: the search text goes; the text hint's "got it". */
class BannerClickListener private constructor(
    private val sheet: SheetStickersBinding?,
    private val hint: HintBinding?,
) : View.OnClickListener {
    constructor(sheet: SheetStickersBinding) : this(sheet, null)
    constructor(hint: HintBinding) : this(null, hint)

    override fun onClick(view: View) {
        sheet?.etSearch?.text = null
        hint?.textHintGroup?.isVisible = false
        hint?.root?.isVisible = false
    }
}
