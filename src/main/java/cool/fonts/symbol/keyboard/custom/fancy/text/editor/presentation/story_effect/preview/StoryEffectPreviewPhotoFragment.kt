/*
 * Shows a finished story: either a photo with a circular thumbnail and a looping progress
 * animation, or a playing video with a low-resolution circular thumbnail. Save asks
 * StoryEffectPreviewPhotoModel to check purchase state. Its purchaseStateLiveData then either
 * reports failure or saves the file named in the navigation arguments to the gallery and shows the
 * outcome in a snackbar. isPremiumLiveData can raise a watermark dialog that reopens the story
 * effect or starts a purchase, and a true purchase result reruns the check. The story effect is
 * loaded in onStart and observed anew in each onResume, which also restarts the video preview.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.preview

import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.animation.ProgressBarAnimation
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.BitmapUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.StoryEffectPreviewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.navigator.ActivityNavigator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.NavigationUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.PermissionDialogHelper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ViewUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.FlowCollector
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Touches on the root view go to a GestureDetector built in onBind with PreviewGestureListener.
 */
class StoryEffectPreviewPhotoFragment : BaseFragment(), View.OnTouchListener {
    override val binding: StoryEffectPreviewBinding? get() = super.binding as StoryEffectPreviewBinding?

    companion object {}

    private val model: StoryEffectPreviewPhotoModel by viewModel()
    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ) = StoryEffectPreviewBinding.inflate(inflater, container, false)

    private val args: StoryEffectPreviewArgs by navArgs()

    private val permissionLauncher =
        NavigationUtils.createPermissionLauncher(this, ::requestPermissionsResult)
    /**
     * Lazy, so the navigator captures the activity at first use rather than at construction, when
     * the fragment is not yet attached and activity is null.
     */
    private val navigatorLazy = lazy { ActivityNavigator(activity) }
    private var gestureDetector: GestureDetector? = null
    /**
     * Set true only in the video's prepared callback, after its delay.
     */
    private var isVideoReady = false

    /**
     * An empty result or one where every permission is granted continues to the purchase check.
     * Any denial offers a dialog whose action opens the app's system settings; without a context
     * no dialog appears.
     */
    private fun requestPermissionsResult(map: Map<String, Boolean>) {
        if (map.isEmpty() || map.all { permission -> permission.value }) model.checkPurchaseState()
        else context?.let { con ->
            PermissionDialogHelper.showPermissionDialog(con) {
                toAppInfoSystemSettings()
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        ViewUtils.setupView(view)
    }

    override fun onBind() {
        super.onBind()
        // Each posted-status value is passed to setAlreadyPostedTrue.
        FlowCollector.collect(this, model.postedStatusFlow) { model.setAlreadyPostedTrue(it) }
        // FAILURE hides the progress view and shows a failure snackbar with the state's message.
        // SUCCESS saves the argument file to the gallery: saveCallback reports success with
        // captureValue, while saveAndShowSnackBarListener reports with isSuccessful false and the
        // message. Other statuses are ignored.
        model.purchaseStateLiveData.observe(viewLifecycleOwner) {
            it?.run {
                when (value) {

                    AppExecutionStatus.FAILURE -> {
                        binding?.progress?.isGone = true
                        showResultSnackBar(
                            isSuccessful = false,
                            code = TEMPLATE_SAVE_SNACK_BAR_CODE,
                            anchorView = binding?.btnSave,
                            message
                        )
                    }

                    AppExecutionStatus.SUCCESS -> {
                        NavigationUtils.saveToGallery(
                            requireActivity(),
                            File(args.path),
                            args.isVideo,
                            saveAndShowSnackBarListener = {
                                binding?.progress?.isGone = true
                                showResultSnackBar(
                                    isSuccessful = false,
                                    code = TEMPLATE_SAVE_SNACK_BAR_CODE,
                                    anchorView = binding?.btnSave,
                                    message
                                )
                            } ,
                            saveCallback = {
                                binding?.progress?.isGone = true
                                showResultSnackBar(
                                    isSuccessful = true,
                                    code = TEMPLATE_SAVE_SNACK_BAR_CODE,
                                    anchorView = binding?.btnSave,
                                    captureValue
                                )
                            }
                        )
                    }
                    else -> {}
                }
            }
        }
        // When the pair's second value is true, the watermark dialog appears. Continue reopens the
        // story effect with the first value's fields and id; subscribe opens the purchase flow.
        model.isPremiumLiveData.observe(viewLifecycleOwner) { data ->
            if (data.second) AlertDialogFactory.createWatermarkingVipContentDialog(
                context = requireContext(),
                onContinueClickAction = {
                    data.first.run {
                        navigatorLazy.value.showStoryEffect(
                            isVideoSupport,
                            videoVip,
                            voiceVip,
                            textColor,
                            premium,
                            id
                        )
                    }
                },
                onSubscribeClickAction = { navigatorLazy.value.purchase() }
            ).show()
        }
        // A true purchase result reruns the purchase check; false is ignored.
        NavigationUtils.getNavigationResult<Boolean>(this, "purchase_result")?.observe(viewLifecycleOwner) { result ->
            if (result) binding?.showStatusSnackBar(model)
        }
        binding?.btnSave?.setOnClickListener {
            model.checkPurchaseState()
        }
        // Photos load straight into the image views with a six-second looping progress; videos go
        // through showPreview, which starts the progress only once playback is prepared.
        args.run {
            if (!isVideo) {
                binding?.apply {
                    BitmapUtils.loadImage(previewImage, path)
                    previewImage.isVisible = true
                    BitmapUtils.loadTransformedImage(
                        previewStoryMini,
                        path,
                        com.bumptech.glide.load.resource.bitmap.CircleCrop()
                    )
                    startLoadingAnimation(6000)
                }
            } else {
                showPreview(isVideo, path)
            }
        }
        gestureDetector = GestureDetector(requireContext(), PreviewGestureListener(this))
        binding?.root?.setOnTouchListener(this)
    }

    /**
     * Animates progress from 0 to 1000 over the given duration and repeats forever; the !! makes a
     * missing binding throw here.
     */
    private fun startLoadingAnimation(duration: Long) {
        val anim = ProgressBarAnimation(binding?.progress!!, 0F, 1000F)
        anim.repeatCount = Animation.INFINITE
        anim.duration = duration
        binding?.progress?.startAnimation(anim)
    }

    /**
     * Acts only for video. onBind and every onResume call it, so each resume sets the path again
     * and restarts playback.
     */
    private fun showPreview(isVideo: Boolean, path: String) {
        if (isVideo) {
            binding?.apply {
                vvPreview.run {
                    setVideoPath(path)
                    setOnPreparedListener {
                        // Launched in the view lifecycle scope, so if the view is destroyed within
                        // the 1.5 s delay the start is cancelled; otherwise a 2 s looping
                        // animation begins.
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(1500L)
                            startLoadingAnimation(2000L)
                            isVideoReady = true
                        }
                    }
                    isVisible = isVideo
                    requestFocus()
                    start()
                }
                // Low-resolution thumbnail of the video file for the mini preview
                Glide.with(previewStoryMini.context)
                    .load(Uri.fromFile(File(path)))
                    .skipMemoryCache(true)
                    .sizeMultiplier(0.1F)
                    .transform(
                        com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        com.bumptech.glide.load.resource.bitmap.CircleCrop()
                    )
                    .into(previewStoryMini)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        gestureDetector = null
    }

    /**
     * Playback pauses with the fragment; onResume restarts it through showPreview.
     */
    override fun onPause() {
        super.onPause()
        binding?.vvPreview?.pause()
    }

    /**
     * Earlier observers are removed first, so repeated resumes keep a single observer; observe
     * then delivers the LiveData's current value.
     */
    override fun onResume() {
        super.onResume()
        model.storyEffectLiveData.removeObservers(viewLifecycleOwner)
        model.storyEffectLiveData.observe(
            viewLifecycleOwner,
            model::setStoryEffectReceivedValue
        )
        showPreview(args.isVideo, args.path)
    }

    /**
     * onStart comes before onResume, so the load is requested before onResume attaches the
     * storyEffectLiveData observer.
     */
    override fun onStart() {
        super.onStart()
        // args.id is the story effect the maker screen opened the preview with.
        model.loadStoryEffect(args.id)
    }

    /**
     * Every touch is consumed after the detector, if any, has seen it.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(event)
        return true
    }
}

/** Back from a purchase: Save's purchase check runs again, and its status shows in the save's snackbar. */
@Suppress("UnusedReceiverParameter")
private fun StoryEffectPreviewBinding.showStatusSnackBar(model: StoryEffectPreviewPhotoModel) = model.checkPurchaseState()
