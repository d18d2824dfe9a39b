/*
 * Drives the story editor screen: a StoryLayout canvas that holds a background photo or video with
 * sticker and text effects, a Giphy sticker bottom sheet, hint overlays and a video-processing
 * loader. inflateBinding builds the view tree by hand. onBind then wires every click, sheet and
 * StoryLayout callback to this fragment or its view model and starts collecting the view model's
 * flows. Most of those flows are unwrapped with getContentIfNotHandled, and the event is ignored
 * when that returns null. User actions go to StoryMakerViewModel, and its flows push templates,
 * stickers, texts, export requests and results back into the views. Video apply, import and export
 * are shown by a main-thread Handler that steps the loader; it shares progressTicks, tickDelay and
 * maxDuration between the state collector and two Runnables, and the openPreview and saveResult
 * flows finally navigate to the preview or open a share chooser.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker

import android.content.DialogInterface
import android.content.Intent
import app.analytics5.AnalyticsEvent
import common.uriForPath
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.palette.graphics.Palette
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.views.GPHGridCallback
import com.giphy.sdk.ui.views.GiphyGridView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textview.MaterialTextView

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.VideoTooLongException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.extensions.fadeIn
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.extensions.fadeOut
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.listener.BottomSheetCallbackAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.BitmapUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentStoryMakerBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.HintBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.LayoutVideoLoadingBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.SheetStickersBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.comon.AnalyticsDestination
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.MediaKind
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.entity.MotionEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.MotionSupportRepository
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.text.TextEditorDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ImageSaveProcessor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ThrottledClickListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ViewUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.adjustInsets
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.clip.HoleView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.createSnackbar
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.collectFlow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.getNavigationResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.getVideoDuration
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.makeTextToast
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.makeToast
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateSafe
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showConfirmDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showMessageDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect.StoryLayout

import kotlin.math.roundToInt
import kotlin.math.roundToLong

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * As a View.OnTouchListener it forwards each touch to gestureDetector when one is set and consumes
 * the touch either way.
 */
class StoryMakerFragment : BaseFragment(), View.OnTouchListener {
  /**
   * Narrows the base class's binding to this screen's type; it is null whenever the base holds no
   * binding, so every use below goes through ?. or a null check.
   */
  override val binding: FragmentStoryMakerBinding? get() = super.binding as FragmentStoryMakerBinding?
  val viewModel: StoryMakerViewModel by viewModel { parametersOf(args.storyEffectId) }

  private val navArgs: StoryMakerArgs by navArgs()
  val args: StoryMakerArgs get() = navArgs

  /**
   * Only passed on to the StoryLayout in onBind.
   */
  val fontProvider: MotionSupportRepository by inject()

  /**
   * Likewise only passed on to the StoryLayout in onBind.
   */
  val imageSaveProcessor: ImageSaveProcessor by inject()

  /**
   * Corner radius in pixels for the gallery thumbnail; it is lazy because resources need an
   * attached fragment, and it is resolved once on first use.
   */
  val radius by lazy { resources.getDimensionPixelSize(R.dimen.radius_6) }

  /**
   * Assigned in onBind; giphyListener collapses the sheet through it, so a pick reaching that
   * callback before onBind would throw UninitializedPropertyAccessException.
   */
  lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

  /**
   * Sticker grid callback: result counts are ignored, and a picked media item is logged to
   * analytics, handed to the Giphy gateway, and the sheet is collapsed.
   */
  val giphyListener = object : GPHGridCallback {
    override fun contentDidUpdate(resultCount: Int) = Unit
    override fun didSelectMedia(media: Media) {
      viewModel.analyticsRepository.trackEvent(AnalyticsEvent(getString(R.string.analytics_event_story_preset_maker_stickers_added)))
      viewModel.giphyGateway.selectMedia(media)
      bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
  }

  /**
   * Main-thread handler shared by progressUpdater and hideProgressRunnable, so their posts and the
   * removeCallbacks call in the state collector all target the same queue.
   */
  val handler = Handler(Looper.getMainLooper())

  private var gestureDetector: GestureDetector? = null

  /**
   * Loader state: progressUpdater increments progressTicks, hideProgressRunnable resets it, and
   * the videoProcessState collector recomputes tickDelay and maxDuration on every state it
   * receives.
   */
  var progressTicks = 0
  var tickDelay = TICK_DELAY_MS
  var maxDuration = MAX_DURATION

  // Advances the loader up to 90% while a video is being processed
  val progressUpdater: Runnable = object : Runnable {
    override fun run() {
      // Runs while the simulated elapsed time fits in maxDuration. With the defaults 10000 and 500
      // it runs for ticks 0 through 20 and shows 0, 5 (4.5 rounded), 9 … 90. Tick 21 gives 10500 >
      // 10000, so the chain stops reposting itself and the bar stays at 90 until a terminal state
      // sets it to 100.
      if (progressTicks * tickDelay <= maxDuration) {
        // Float division keeps the partial steps; integer division of ticks × delay by maxDuration
        // would give 0 until the last tick.
        val percent = ((progressTicks * tickDelay).toFloat() / maxDuration * 90.0f).roundToInt()
        progressBinding?.vProgress?.progress = percent
        progressTicks++
        handler.postDelayed(this, tickDelay)
      }
    }
  }

  // Hides the loader once processing ends; the next processing starts its loader from zero.
  val hideProgressRunnable: Runnable = Runnable {
    // Posted one tickDelay after a terminal state. Resuming the video undoes the pauseVideo issued
    // when the loader was shown.
    progressBinding?.root?.visibility = View.GONE
    progressTicks = 0
    binding?.ivStoryEffect?.resumeVideo()
  }

  // Watches child fragments for the text editor dialog
  val backStackListener = object : FragmentManager.FragmentLifecycleCallbacks() {
    // showTextEditor turns editing mode off. When the dialog's view is torn down, the editing
    // controls come back. The registration in onBind is non-recursive, so only dialogs shown
    // directly on childFragmentManager are seen.
    override fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
      if (fragment is TextEditorDialog) {
        setEditingMode(true)
      }
    }
  }

  /**
   * Consumes back unconditionally. The screen is left only from the confirm dialog's callback,
   * which saves the template, logs the close, dismisses the dialog and then navigates up. Without
   * a context no dialog appears, but back is still consumed.
   */
  override fun onBackPressed(): Boolean {
    val context = context
    if (context != null) {
      showConfirmDialog(context, R.string.cartoon_close_alert_description) { dialog: DialogInterface ->
        viewModel.saveSelectedTemplate()
        val event = AnalyticsEvent(
          viewModel.getResourceString(R.string.analytics_event_story_screen_close_editor)
        )
        event.addTracker(AnalyticsDestination.FIREBASE_CRASHLYTICS)
        viewModel.trackEvent(event)
        dialog.dismiss()
        findNavController().navigateUp()
      }
    }
    return true
  }

  /**
   * The steps run in this order: the sheet behavior is created first, because giphyListener relies
   * on it, and all collectors are attached before viewModel.setup() and loadStory are called.
   */
  override fun onBind() {
    super.onBind()
    // Throws if the view binding is absent; the rest of onBind tolerates null.
    val behavior = BottomSheetBehavior.from(bottomSheetBinding!!.root)
    bottomSheetBehavior = behavior
    behavior.addBottomSheetCallback(BottomSheetCallbackAdapter(onStateChanged = SheetStateAction(this)))

    val storyBinding = binding
    if (storyBinding != null) {
      // The navigation argument's image fills the preview thumbnail, center-cropped.
      BitmapUtils.loadTransformedImage(storyBinding.ivPreview, args.imagePath, CenterCrop())
      storyBinding.ivStoryEffect.fontProvider = fontProvider
      storyBinding.ivStoryEffect.imageSaveProcessor = imageSaveProcessor
      // Trim and speed each get a listener plus close and done actions. Only the listeners and
      // close actions receive the fragment; the done actions get just the binding.
      storyBinding.ivStoryEffect.setTrimListener(TrimListener(storyBinding, this))
      storyBinding.ivStoryEffect.setCloseTrimAction(CloseTrimAction(storyBinding, this))
      storyBinding.ivStoryEffect.setDoneTrimAction(DoneTrimAction(storyBinding))
      storyBinding.ivStoryEffect.setSpeedListener(SpeedListener(storyBinding, this))
      storyBinding.ivStoryEffect.setCloseSpeedAction(CloseSpeedAction(storyBinding, this))
      storyBinding.ivStoryEffect.setDoneSpeedAction(DoneSpeedAction(storyBinding))
      // StoryMakerClickListener is shared by several buttons, told apart by the integer passed
      // with it (0, 3, 4, 5 and 6 here, 1 for the sheet picker, 2 for the loader's close).
      // VideoToolClickListener is told apart the same way by 0 and 1.
      storyBinding.ivStickers.setOnClickListener(StoryMakerClickListener(this, 0))
      storyBinding.ivText.setOnClickListener(StoryMakerClickListener(this, 3))
      storyBinding.ivVideoTrim.setOnClickListener(VideoToolClickListener(this, storyBinding, 0))
      storyBinding.ivVideoSpeed.setOnClickListener(VideoToolClickListener(this, storyBinding, 1))
      // Background image load status goes to StoryMakerObserver with code 1; the purchase-result
      // observer near the end of onBind uses code 0.
      storyBinding.ivStoryEffect.backgroundView.loadImageStatus
        .observe(viewLifecycleOwner, StoryMakerObserver(this, 1))
      // Video readiness and element removal are reported to the view model; thumbnail readiness,
      // element moves and the start of text editing are reported to this fragment.
      storyBinding.ivStoryEffect.backgroundVideoView.loadedAction = VideoLoadedAction(viewModel)
      storyBinding.ivStoryEffect.backgroundVideoView.loadedThumbnail = ThumbnailLoadedAction(this)
      storyBinding.ivStoryEffect.movingAction = MovingAction(this)
      storyBinding.ivStoryEffect.removeViewAction = RemoveViewAction(viewModel)
      storyBinding.ivStoryEffect.startTextEntityEditing = StartTextEditingAction(this)
      storyBinding.ivGallery.setOnClickListener(StoryMakerClickListener(this, 4))
      storyBinding.btnSave.setOnClickListener(StoryMakerClickListener(this, 5))
      val preview = storyBinding.ivPreview
      val scope = lifecycleScope
      val previewClick = PreviewClickAction(storyBinding, this)
      // Preview taps go through a throttled listener with a 300 ms window.
      preview.setOnClickListener(ThrottledClickListener(scope, previewClick, 300L))
      storyBinding.btnClose.setOnClickListener(StoryMakerClickListener(this, 6))
      // The system back goes the close button's way, through the confirm dialog.
      requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
    }

    // The grid hides its view-on-Giphy action, uses fixed-size cells and reports picks to
    // giphyListener; the search box, its icons and the picker get their own listeners.
    val sheet = bottomSheetBinding
    if (sheet != null) {
      sheet.grvStickers.showViewOnGiphy = false
      sheet.grvStickers.fixedSizeCells = true
      sheet.grvStickers.callback = giphyListener
      sheet.ivSearchClear.setOnClickListener(BannerClickListener(sheet))
      sheet.ivSearchCancel.setOnClickListener(MediaClickListener(this, sheet))
      sheet.ivPicker.setOnClickListener(StoryMakerClickListener(this, 1))
      sheet.etSearch.onFocusChangeListener = SearchFocusListener(this, sheet)
      val search: TextView = sheet.etSearch
      // Typed text goes to SearchTextWatcher and the keyboard action key to EditorActionListener.
      search.addTextChangedListener(SearchTextWatcher(this, sheet))
      sheet.etSearch.setOnEditorActionListener(EditorActionListener(this))
    }

    val progress = progressBinding
    if (progress != null) {
      progress.ivClose.setOnClickListener(StoryMakerClickListener(this, 2))
    }

    val hint = hintBinding
    if (hint != null) {
      hint.tvGotPhoto.setOnClickListener(BannerClickListener(hint))
      hint.tvGotVideo.setOnClickListener(MediaClickListener(hint, this))
    }

    // For each new template, trim and speed stay visible only with video support; INVISIBLE keeps
    // the toolbar's layout. A hint not yet marked shown appears: the text hint for templates
    // without video support, the video hint for those with it. Premium status is then refreshed,
    // and effects are added through post, so they are added on a later main-thread pass rather
    // than inside the collector.
    collectFlow(viewModel.selectedTemplate) { event ->
      val template = event.getContentIfNotHandled()
      if (template != null) {
        binding?.ivVideoTrim?.visibility = if (!template.isVideoSupport) View.INVISIBLE else View.VISIBLE
        binding?.ivVideoSpeed?.visibility = if (template.isVideoSupport) View.VISIBLE else View.INVISIBLE
        if (!viewModel.appDataSource.isTextHintShown() && !template.isVideoSupport) {
          setTextHintVisible(true)
        }
        if (!viewModel.appDataSource.isVideoHintShown() && template.isVideoSupport) {
          setVideoHintVisible(true)
        }
        viewModel.updateStoryEffectPremiumStatus()
        binding?.ivStoryEffect?.post { binding?.ivStoryEffect?.addEffects(viewModel.storyEffects) }
      }
    }

    // Each gallery path replaces the gallery button image, rounded with the lazily read radius.
    collectFlow(viewModel.galleryImagePath) { path ->
      val gallery = binding?.ivGallery
      if (gallery != null) {
        BitmapUtils.loadTransformedImage(gallery, path, RoundedCorners(radius))
      }
    }

    // Both trending content (set at the end of onBind) and searchGiphy results reach the sheet
    // grid through this flow.
    collectFlow(viewModel.giphyContent) { content ->
      bottomSheetBinding?.grvStickers?.content = content
    }

    // A new sticker is added to the canvas, and the stored sticker-added flag is set each time.
    collectFlow(viewModel.stickerStory) { event ->
      val story = event.getContentIfNotHandled()
      if (story != null) {
        binding?.ivStoryEffect?.addSticker(story)
        viewModel.appDataSource.setStickerAdded(true)
      }
    }

    // The triple holds (existing text id, key, text story). A null first value adds a new text
    // entity under the key; any other value updates the entity with that key. A null story does
    // nothing.
    collectFlow(viewModel.textStory) { event ->
      val triple = event.getContentIfNotHandled()
      if (triple != null) {
        val existingId = triple.first as String?
        val key = triple.second
        val story = triple.third as StoryEffect.TextStory?
        if (story != null) {
          if (existingId == null) {
            binding?.ivStoryEffect?.addText(key, story)
          } else {
            binding?.ivStoryEffect?.updateText(key, story)
          }
        }
      }
    }

    // Leaves the next destination, its story-effect-id argument and the media mode in the previous
    // back-stack entry's saved state, then pops back to that entry. Without a previous entry the
    // values are dropped, but navigateUp still runs.
    collectFlow(viewModel.openMediaPicker) { event ->
      val template = event.getContentIfNotHandled()
      if (template != null) {
        val effectId = template.id
        val argName = getString(R.string.storyEffectIdArg)
        val controller = findNavController()
        val handle = controller.previousBackStackEntry?.savedStateHandle
        handle?.set("next_destination", R.id.openStoryMaker)
        handle?.set("destination_params", bundleOf(argName to effectId))
        handle?.set("mode", MediaKind.Media.ordinal)
        controller.navigateUp()
      }
    }

    // Only a true request exports. If any StoryLayout part is missing, the already-consumed event
    // is dropped. Trim positions fall back to -1 when unavailable. drawToBitmap throws if a view
    // has not been laid out, so the canvas must have been measured by now.
    collectFlow(viewModel.exportRequest) { event ->
      val request = event.getContentIfNotHandled()
      if (request != null && request) {
        val lytEffects = binding?.ivStoryEffect?.lytEffects ?: return@collectFlow
        val backgroundView = binding?.ivStoryEffect?.backgroundView ?: return@collectFlow
        val container = binding?.ivStoryEffect?.container ?: return@collectFlow
        val startPosition = binding?.ivStoryEffect?.videoStartPosition ?: -1L
        val endPosition = binding?.ivStoryEffect?.videoEndPosition ?: -1L
        viewModel.exportStory(
          startPosition,
          endPosition,
          lytEffects.width,
          lytEffects.height,
          backgroundView.drawToBitmap(),
          container.drawToBitmap()
        )
      }
    }

    // Opens the preview only for a non-empty path, logging to Amplitude and Crashlytics first.
    // Export and purchase requests are then reset to Resource(false); both collectors skip false,
    // so a later collection does not repeat them.
    collectFlow(viewModel.openPreview) { event ->
      val pair = event.getContentIfNotHandled()
      if (pair != null) {
        val path = pair.first as String
        val isVideo = pair.second as Boolean
        if (path.isEmpty()) {
          return@collectFlow
        }
        val analyticsEvent = AnalyticsEvent(
          viewModel.getResourceString(R.string.analytics_event_story_insta_preview_tapped)
        )
        analyticsEvent.addTracker(AnalyticsDestination.AMPLITUDE)
        analyticsEvent.addTracker(AnalyticsDestination.FIREBASE_CRASHLYTICS)
        viewModel.analyticsRepository.logEvent(analyticsEvent)
        navigateSafe(StoryMakerDirections.openStoryPreview(path, args.storyEffectId, isVideo))
        viewModel.mutableExportRequest.value = Resource(false)
        viewModel.mutablePurchaseRequest.value = Resource(false)
      }
    }

    // A true request opens the purchase screen for the selected template with the Story in-app
    // type; false, or no selected template, does nothing.
    collectFlow(viewModel.purchaseRequest) { event ->
      val purchase = event.getContentIfNotHandled()
      if (purchase != null) {
        val itemId = viewModel.getSelectedTemplate()?.id
        if (purchase && itemId != null) {
          val inappType = InAppType.Story.name
          navigateSafe(StoryMakerDirections.openPurchase(itemId, inappType))
        }
      }
    }

    // Rescales the loader for every state. Its full span is half the video's duration, in whatever
    // unit getVideoDuration returns, and a missing path or non-positive result falls back to
    // MAX_DURATION. tickDelay splits the span into 20 steps: a duration of 8000 gives maxDuration
    // 4000 and tickDelay 200. With maxDuration 8, the step 0.4 rounds to 0 and is raised to 1, so
    // postDelayed never gets zero.
    collectFlow(viewModel.videoProcessState) { pair ->
      val state = pair.first
      val videoPath = pair.second
      val context = context ?: return@collectFlow
      val duration: Long? = if (videoPath != null) {
        (getVideoDuration(videoPath, context) * 0.5f).roundToLong()
      } else {
        null
      }
      maxDuration = duration?.takeIf { it > 0 } ?: MAX_DURATION
      tickDelay = (maxDuration.toFloat() / 20).roundToLong().coerceAtLeast(1L)
      val progressView = progressBinding
      if (progressView != null) {
        // Apply, Import and Export take the same path: pause playback, show the matching message,
        // make the loader visible and start progressUpdater. Any other state stops the updater,
        // jumps to 100 and hides the loader one tickDelay later through hideProgressRunnable.
        when (state) {
          VideoProcessState.Apply -> {
            binding?.ivStoryEffect?.pauseVideo()
            progressView.tvMessage.setText(R.string.video_state_applying)
            progressView.root.visibility = View.VISIBLE
            handler.post(progressUpdater)
          }
          VideoProcessState.Import -> {
            binding?.ivStoryEffect?.pauseVideo()
            progressView.tvMessage.setText(R.string.video_state_importing)
            progressView.root.visibility = View.VISIBLE
            handler.post(progressUpdater)
          }
          VideoProcessState.Export -> {
            binding?.ivStoryEffect?.pauseVideo()
            progressView.tvMessage.setText(R.string.video_state_exporting)
            progressView.root.visibility = View.VISIBLE
            handler.post(progressUpdater)
          }
          else -> {
            handler.removeCallbacks(progressUpdater)
            progressBinding?.vProgress?.progress = 100
            handler.postDelayed(hideProgressRunnable, tickDelay)
          }
        }
      }
    }

    // Toggles lytLoader, which is separate from the video progress layout above.
    collectFlow(viewModel.loaderVisibility) { event ->
      val visible = event.getContentIfNotHandled()
      if (visible != null) {
        binding?.lytLoader?.isVisible = visible
      }
    }

    // VideoTooLongException gets its own string resource; other errors show their message, or the
    // literal "Error" when they have none.
    collectFlow(viewModel.error) { event ->
      val exception = event.getContentIfNotHandled()
      if (exception != null) {
        if (exception is VideoTooLongException) {
          makeToast(R.string.alert_too_long_video).show()
        } else {
          val message = exception.message
          makeTextToast(message ?: "Error").show()
        }
      }
    }

    // Collected with launchWhenStarted, so the block is suspended while the view lifecycle is
    // below STARTED; the one-second delay and the chooser launch wait until the view is started
    // again.
    val saveResults = viewModel.saveResult
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      saveResults.collect { event ->
        val result = event.getContentIfNotHandled() ?: return@collect
        val path = result.path
        val isVideo = result.isVideo
        if (path.isEmpty()) {
          return@collect
        }
        val message = getString(R.string.message_story_saved_to_photos)
        createSnackbar(message)?.show()
        // The snackbar is shown alone for one second before the share chooser opens over it.
        delay(1000L)
        // Shares the saved file through uriForPath, with a MIME type picked by media kind;
        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read that URI. The requests are reset
        // afterwards, as after opening the preview.
        val share = Intent(Intent.ACTION_SEND)
          .setType(if (isVideo) "video/*" else "image/*")
          .putExtra(Intent.EXTRA_STREAM, uriForPath(requireContext(), path))
          .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(share, null))
        viewModel.mutableExportRequest.value = Resource(false)
        viewModel.mutablePurchaseRequest.value = Resource(false)
      }
    }

    // Media updates are handled by StoryMakerUpdateCollector, which holds this fragment.
    collectFlow(viewModel.mediaUpdates, StoryMakerUpdateCollector(this))

    collectFlow(viewModel.saveEnabled) { enabled ->
      val save = binding?.btnSave
      if (save != null) {
        save.isEnabled = enabled
      }
    }

    // The title and warning strings are joined with ". " into a single dialog message.
    collectFlow(viewModel.lowMemoryWarning) { event ->
      if (event.getContentIfNotHandled() != null) {
        showMessageDialog(
          resources.getString(R.string.message_low_memory_on_save_file_title) +
            ". " + resources.getString(R.string.message_low_memory_on_save_file_warning)
        )
      }
    }

    // Result stored under "purchase_result", handled by StoryMakerObserver with code 0; when
    // getNavigationResult returns null, nothing is observed.
    val purchaseResult = getNavigationResult<Boolean>("purchase_result")
    purchaseResult?.observe(viewLifecycleOwner, StoryMakerObserver(this, 0))

    // setup runs only after every collector is attached. The Giphy grid then starts with trending
    // content and receives later gateway updates through GiphyContentListener.
    viewModel.setup()

    val model = viewModel
    model.giphyGateway.setContentListener(GiphyContentListener(model))
    val content = model.giphyGateway.getTrendingContent()
    model.mutableGiphyContent.value = content

    // Missing arguments or a missing flag count as false.
    val createNewStory = arguments?.getBoolean(getString(R.string.flagCreateNew)) ?: false
    viewModel.loadStory(createNewStory, args.storyEffectId, args.imagePath, args.isVideo)
    // Consume the create-new flag so it applies only once
    arguments?.putBoolean(getString(R.string.flagCreateNew), false)
    // Non-recursive registration; onDestroyView unregisters it, so registrations stay paired with
    // view lifetimes.
    childFragmentManager.registerFragmentLifecycleCallbacks(backStackListener, false)
  }

  /**
   * Every lookup uses a checked cast, so a view of the wrong type throws ClassCastException.
   * Children of the sheet, hint and loading includes are searched only inside their own root. This
   * keeps reused ids bound to the right view: tvMessage exists in both the sheet and the loader,
   * and ivStickers, ivText, ivVideoSpeed and ivVideoTrim exist in both the hint and the main
   * layout.
   */
  override fun inflateBinding(
    inflater: LayoutInflater,
    group: ViewGroup?,
    bundle: Bundle?
  ): FragmentStoryMakerBinding {
    val view = inflater.inflate(R.layout.fragment_story_maker, group, false)
    // Binds the layout by hand, reporting the first missing view by its resource name
    val sheetView = ViewBindings.findChildViewById<View>(view, R.id.bshStickers)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bshStickers))
    val etSearch = ViewBindings.findChildViewById<View>(sheetView, R.id.etSearch) as AppCompatEditText?
      ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(R.id.etSearch))
    val grvStickers = ViewBindings.findChildViewById<View>(sheetView, R.id.grvStickers) as GiphyGridView?
      ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(R.id.grvStickers))
    val ivPicker = ViewBindings.findChildViewById<View>(sheetView, R.id.ivPicker) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(R.id.ivPicker))
    val ivSearch = ViewBindings.findChildViewById<View>(sheetView, R.id.ivSearch) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(R.id.ivSearch))
    val ivSearchCancel = ViewBindings.findChildViewById<View>(sheetView, R.id.ivSearchCancel) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(R.id.ivSearchCancel))
    val ivSearchClear = ViewBindings.findChildViewById<View>(sheetView, R.id.ivSearchClear) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(R.id.ivSearchClear))
    val tvMessage = ViewBindings.findChildViewById<View>(sheetView, R.id.tvMessage) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(R.id.tvMessage))
    val vDivider = ViewBindings.findChildViewById<View>(sheetView, R.id.vDivider)
      ?: throw NullPointerException("Missing required view with ID: " + sheetView.resources.getResourceName(R.id.vDivider))
    // The sheet root must be a FrameLayout, matching the BottomSheetBehavior<FrameLayout> created
    // from it in onBind.
    val sheet = SheetStickersBinding(
      sheetView as FrameLayout,
      etSearch, grvStickers, ivPicker, ivSearch, ivSearchCancel, ivSearchClear, tvMessage, vDivider
    )
    val btnClose = ViewBindings.findChildViewById<View>(view, R.id.btnClose) as AppCompatImageButton?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnClose))
    val btnSave = ViewBindings.findChildViewById<View>(view, R.id.btnSave) as MaterialTextView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnSave))
    val guidelineButtons = ViewBindings.findChildViewById<View>(view, R.id.guidelineButtons) as Guideline?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.guidelineButtons))
    val ivGallery = ViewBindings.findChildViewById<View>(view, R.id.ivGallery) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivGallery))
    val ivPreview = ViewBindings.findChildViewById<View>(view, R.id.ivPreview) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivPreview))
    val ivStickers = ViewBindings.findChildViewById<View>(view, R.id.ivStickers) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivStickers))
    val ivStoryEffect = ViewBindings.findChildViewById<View>(view, R.id.ivStoryEffect) as StoryLayout?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivStoryEffect))
    val ivText = ViewBindings.findChildViewById<View>(view, R.id.ivText) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivText))
    val ivVideoSpeed = ViewBindings.findChildViewById<View>(view, R.id.ivVideoSpeed) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivVideoSpeed))
    val ivVideoTrim = ViewBindings.findChildViewById<View>(view, R.id.ivVideoTrim) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivVideoTrim))
    val lytEditing = ViewBindings.findChildViewById<View>(view, R.id.lytEditing) as LinearLayout?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lytEditing))
    // The hint include has its own ivStickers, ivText, ivVideoSpeed and ivVideoTrim, which are
    // looked up only inside hintView.
    val hintView = ViewBindings.findChildViewById<View>(view, R.id.lytHint)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lytHint))
    val ivHintArrowStickers = ViewBindings.findChildViewById<View>(hintView, R.id.ivHintArrowStickers) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.ivHintArrowStickers))
    val ivHintArrowVideo = ViewBindings.findChildViewById<View>(hintView, R.id.ivHintArrowVideo) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.ivHintArrowVideo))
    val hintIvStickers = ViewBindings.findChildViewById<View>(hintView, R.id.ivStickers) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.ivStickers))
    val hintIvText = ViewBindings.findChildViewById<View>(hintView, R.id.ivText) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.ivText))
    val hintIvVideoSpeed = ViewBindings.findChildViewById<View>(hintView, R.id.ivVideoSpeed) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.ivVideoSpeed))
    val hintIvVideoTrim = ViewBindings.findChildViewById<View>(hintView, R.id.ivVideoTrim) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.ivVideoTrim))
    val photoSupportEditFeature = ViewBindings.findChildViewById<View>(hintView, R.id.photoSupportEditFeature) as Group?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.photoSupportEditFeature))
    val textHintGroup = ViewBindings.findChildViewById<View>(hintView, R.id.textHintGroup) as Group?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.textHintGroup))
    val tvGotPhoto = ViewBindings.findChildViewById<View>(hintView, R.id.tvGotPhoto) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.tvGotPhoto))
    val tvGotVideo = ViewBindings.findChildViewById<View>(hintView, R.id.tvGotVideo) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.tvGotVideo))
    val tvHintText = ViewBindings.findChildViewById<View>(hintView, R.id.tvHintText) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.tvHintText))
    val tvHintVideo = ViewBindings.findChildViewById<View>(hintView, R.id.tvHintVideo) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.tvHintVideo))
    val vHole = ViewBindings.findChildViewById<View>(hintView, R.id.vHole) as HoleView?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.vHole))
    val videoHintGroup = ViewBindings.findChildViewById<View>(hintView, R.id.videoHintGroup) as Group?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.videoHintGroup))
    val videoSupportEditFeature = ViewBindings.findChildViewById<View>(hintView, R.id.videoSupportEditFeature) as Group?
      ?: throw NullPointerException("Missing required view with ID: " + hintView.resources.getResourceName(R.id.videoSupportEditFeature))
    val hint = HintBinding(
      hintView as ConstraintLayout,
      ivHintArrowStickers, ivHintArrowVideo, hintIvStickers, hintIvText, hintIvVideoSpeed,
      hintIvVideoTrim, photoSupportEditFeature, textHintGroup, tvGotPhoto, tvGotVideo,
      tvHintText, tvHintVideo, vHole, videoHintGroup, videoSupportEditFeature
    )
    val lytLoader = ViewBindings.findChildViewById<View>(view, R.id.lytLoader) as FrameLayout?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lytLoader))
    val loadingView = ViewBindings.findChildViewById<View>(view, R.id.lytVideoLoading)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lytVideoLoading))
    val ivClose = ViewBindings.findChildViewById<View>(loadingView, R.id.ivClose) as AppCompatImageView?
      ?: throw NullPointerException("Missing required view with ID: " + loadingView.resources.getResourceName(R.id.ivClose))
    // This tvMessage is the loader's own, looked up inside loadingView rather than the sheet.
    val loadingMessage = ViewBindings.findChildViewById<View>(loadingView, R.id.tvMessage) as TextView?
      ?: throw NullPointerException("Missing required view with ID: " + loadingView.resources.getResourceName(R.id.tvMessage))
    val vProgress = ViewBindings.findChildViewById<View>(loadingView, R.id.vProgress) as ProgressBar?
      ?: throw NullPointerException("Missing required view with ID: " + loadingView.resources.getResourceName(R.id.vProgress))
    val progress = LayoutVideoLoadingBinding(loadingView as ConstraintLayout, ivClose, loadingMessage, vProgress)
    val pbStory = ViewBindings.findChildViewById<View>(view, R.id.pbStory) as ProgressBar?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pbStory))
    val vShadow = ViewBindings.findChildViewById<View>(view, R.id.vShadow)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vShadow))
    // Arguments are positional and must follow the field order of FragmentStoryMakerBinding's
    // constructor.
    return FragmentStoryMakerBinding(
      view as CoordinatorLayout,
      sheet, btnClose, btnSave, guidelineButtons, ivGallery,
      ivPreview, ivStickers, ivStoryEffect, ivText, ivVideoSpeed,
      ivVideoTrim, lytEditing, hint, lytLoader, progress, pbStory,
      vShadow
    )
  }

  /**
   * Generic only so any View subclass fits; it forwards to the fadeIn and fadeOut extensions.
   */
  fun <T : View> setVisibleAnimated(view: T, visible: Boolean) {
    if (visible) {
      view.fadeIn()
    } else {
      view.fadeOut()
    }
  }

  /**
   * Does nothing without a sheet binding. Otherwise it hides the keyboard and drops focus from the
   * search box, which fires SearchFocusListener if the box had focus.
   */
  fun hideKeyboard() {
    val sheet = bottomSheetBinding
    if (sheet != null) {
      ViewUtils.hideKeyboard(this)
      sheet.etSearch.clearFocus()
    }
  }

  /**
   * These three getters read through binding on each access, so they become null along with the
   * view.
   */
  val bottomSheetBinding: SheetStickersBinding? get() = binding?.bshStickers

  val hintBinding: HintBinding? get() = binding?.lytHint

  val progressBinding: LayoutVideoLoadingBinding? get() = binding?.lytVideoLoading

  /**
   * Palette extraction runs asynchronously; the callback re-reads binding, so if the view has been
   * destroyed in the meantime the colour is simply skipped, and black is used when the palette has
   * no dominant swatch.
   */
  fun updateBackgroundPalette() {
    val background = binding?.ivStoryEffect?.getBackgroundBitmap()
    if (background != null) {
      Palette.Builder(background).generate { palette ->
        // The story's backdrop (saved with it) takes the photo's main colour where the photo does not reach.
        palette?.let { binding?.ivStoryEffect?.container?.setBackgroundColor(it.getDominantColor(Color.BLACK)) }
      }
    }
  }

  /**
   * Null text is ignored; any other text, empty included, replaces the grid content with the
   * gateway's search result for it.
   */
  fun searchGiphy(text: CharSequence?) {
    text ?: return
    val query = text.toString()
    viewModel.mutableGiphyContent.value = viewModel.giphyGateway.searchContent(query)
  }

  /**
   * Showing anchors the vHole cut-out to the text hint group and stores the text-hint-shown flag,
   * so the template collector's isTextHintShown check skips the hint afterwards. Hiding leaves
   * that flag as it is.
   */
  fun setTextHintVisible(isFeatureSupportEdit: Boolean) {
    if (isFeatureSupportEdit) {
      hintBinding?.textHintGroup?.isVisible = true
      hintBinding?.photoSupportEditFeature?.isVisible = true
      hintBinding?.root?.isVisible = true
      hintBinding?.vHole?.anchorId = R.id.textHintGroup
      viewModel.appDataSource.setTextHintShown(true)
    } else {
      hintBinding?.textHintGroup?.isVisible = false
      hintBinding?.root?.isVisible = false
    }
  }

  /**
   * Same pattern for the video hint: the cut-out anchors to videoHintGroup and the
   * video-hint-shown flag is stored.
   */
  fun setVideoHintVisible(visible: Boolean) {
    if (visible) {
      hintBinding?.videoHintGroup?.isVisible = true
      hintBinding?.videoSupportEditFeature?.isVisible = true
      hintBinding?.root?.isVisible = true
      hintBinding?.vHole?.anchorId = R.id.videoHintGroup
      viewModel.appDataSource.setVideoHintShown(true)
    } else {
      hintBinding?.videoHintGroup?.isVisible = false
      hintBinding?.root?.isVisible = false
    }
  }

  /**
   * Hides the editing controls, which backStackListener restores when the dialog's view is
   * destroyed. A new text opens the dialog with no arguments. An existing entity passes its text
   * key and the selected template id, which may be null, and its story must be a TextStory or the
   * cast throws.
   */
  fun showTextEditor(entity: MotionEntity?) {
    viewModel.analyticsRepository.trackEvent(AnalyticsEvent(getString(R.string.analytics_event_story_preset_maker_text_added_tapped)))
    setEditingMode(false)
    var dialogArguments: Bundle? = null
    if (entity != null) {
      val effectId = viewModel.getSelectedTemplate()?.id
      val id = (entity.story as StoryEffect.TextStory).key
      dialogArguments = bundleOf("text_editor_id" to id, "text_editor_effect_id" to effectId)
    }
    val dialog = TextEditorDialog()
    dialog.arguments = dialogArguments
    dialog.show(childFragmentManager, TEXT_EDITOR_KEY)
  }

  /**
   * isInvisible keeps each control's space, so the layout does not shift while the text editor is
   * open.
   */
  fun setEditingMode(editingMode: Boolean) {
    val storyBinding = binding ?: return
    storyBinding.lytEditing.isInvisible = !editingMode
    storyBinding.btnClose.isInvisible = !editingMode
    storyBinding.btnSave.isInvisible = !editingMode
    storyBinding.ivGallery.isInvisible = !editingMode
    storyBinding.ivPreview.isInvisible = !editingMode
    storyBinding.vShadow.isInvisible = !editingMode
  }

  /**
   * Only the editing toolbar and the close button fade; save, gallery and preview keep their
   * state.
   */
  fun setControlsVisible(visible: Boolean) {
    val storyBinding = binding
    if (storyBinding != null) {
      if (visible) {
        storyBinding.lytEditing.fadeIn()
        storyBinding.btnClose.fadeIn()
      } else {
        storyBinding.lytEditing.fadeOut()
        storyBinding.btnClose.fadeOut()
      }
    }
  }

  /**
   * Every touch is consumed, so views beneath get none; the detector may be null, and then the
   * touch is simply swallowed.
   */
  override fun onTouch(view: View, event: MotionEvent): Boolean {
    gestureDetector?.onTouchEvent(event)
    return true
  }

  /**
   * Unregisters the callbacks registered in onBind, so the next view does not add a second
   * registration.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    childFragmentManager.unregisterFragmentLifecycleCallbacks(backStackListener)
    gestureDetector = null
  }

  override fun onPause() {
    super.onPause()
    binding?.ivStoryEffect?.pauseVideo()
  }

  /**
   * Premium status is refreshed on every resume before playback continues.
   */
  override fun onResume() {
    super.onResume()
    viewModel.updateStoryEffectPremiumStatus()
    binding?.ivStoryEffect?.resumeVideo()
  }

  /**
   * Hint overlays are dismissed whenever the screen stops; shown flags already stored stay set.
   */
  override fun onStop() {
    super.onStop()
    setVideoHintVisible(false)
    setTextHintVisible(false)
    hintBinding?.root?.isVisible = false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.adjustInsets()
  }

  /**
   * MAX_DURATION / TICK_DELAY_MS is 20, the same step count the videoProcessState collector uses
   * when it divides by 20.
   */
  companion object {
    private const val TEXT_EDITOR_KEY = "TextEditorDialog"
    private const val MAX_DURATION = 10000L
    private const val TICK_DELAY_MS = 500L
  }
}
