package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.MotionSupportRepository
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ImageSaveProcessor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.FlowCollector
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StoryMakerFragment : BaseFragment(), View.OnTouchListener {

    private val motionSupport by inject<MotionSupportRepository>()
    private val support by inject<ImageSaveProcessor>()

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ) = StoryMakerFragmentBinding.inflate(inflater, container, false)

    private val args: StoryMakerFragmentArgs by navArgs()

    /**
     * For a re-edit, storyEffectId goes to templateId when isTitleEffect is set and to configId
     * otherwise, so exactly one of the two is non-null. A new story passes a single null parameter
     * instead.
     */
    private val viewModel: StoryMakerViewModel by viewModel {
        args.run {
            if (isReEdit) {
                parametersOf(
                    TemplateParams(
                        status = status,
                        templateId = if (isTitleEffect) {
                            storyEffectId
                        } else {
                            null
                        },
                        configId = if (isTitleEffect) {
                            null
                        } else {
                            storyEffectId
                        },
                    )
                )
            } else {
                parametersOf(null)
            }
        }
    }

    /**
     * Built on first use rather than at construction, when args and the activity are available.
     * The host activity must implement AutoShare.AutoShareCallback: requireActivity() never
     * returns null, so the nullable cast still throws ClassCastException for any other activity.
     */
    private val makerListAdapter: StoryMakerListAdapter by lazy {
        args.run {
            StoryMakerListAdapter(
                onAddStoryEffect = ::showStoryEffectList,
                updateStatus = viewModel::updateStatus,
                watchStatus = viewModel::watchStatus,
                configId = storyEffectId.toLong(),
                isTitleEffect = isTitleEffect,
                groupVHCallback = requireActivity() as AutoShare.AutoShareCallback?,
            )
        }
    }

    private var gestureDetector: GestureDetector? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onBind() {
        loadBannerAd()
        viewModel.storyEffectResultLiveData.observe(viewLifecycleOwner, Observer {
            // A new collector starts on every emission and is in place before support.clearCache()
            // at the end of this block runs, so a FINISH status coming from that call can be seen.
            FlowCollector.collectIn(this, support.clearCacheStatusReceiver) { status ->
                if (AppExecutionStatus.FINISH == status) {
                    motionSupport.clearAll()
                    // A result is handed back to the previous screen only when data, favorite mode
                    // or purchase state changed. Otherwise the whole activity is closed.
                    if (viewModel.dataSetChanged ||
                        viewModel.isInverseFavoriteMode ||
                        viewModel.isChangedPurchaseWithFavorite
                    ) {
                        findNavController().apply {
                            // With no previous back stack entry, nothing is stored but
                            // navigateUp() still runs.
                            previousBackStackEntry?.savedStateHandle?.apply {
                                StoryMakerResult(
                                    isTitleEffect = args.isTitleEffect,
                                    configId = viewModel.currentStoryEffectId,
                                    status = viewModel.currentStatus
                                ).let { storyResult ->
                                    set(TEMPLATE_RESULT, storyResult)
                                    set(SAVE_STATUS, false)
                                }
                            }
                            navigateUp()
                        }
                    } else requireActivity().finish()
                    collectOnFinish(null)
                }
            }
            support.clearCache()
        })
        viewModel.saveImageTemplate.observe(viewLifecycleOwner) { template ->
            support.constructorId.value = -1
            findNavController().apply {
                navigate(
                    StoryMakerFragmentDirections.actionStoryMakerFragmentToStoryEffectPreviewPhotoFragment(
                        id = Random.nextLong(),
                        storyEffectConfig = template.run {
                            StoryEffectConfig(storyId, configId)
                        },
                        isVideo = template.isVideo,
                        path = template.path,
                        videoVip = template.videoVip,
                        isReEdit = true,
                        isImagePreview = true,
                        premium = template.premium
                    )
                )
            }
        }
        // Suppresses deprecation warnings for the whole binding block below.
        @Suppress("Deprecation")
        binding.apply {
            toolbar.apply {
                rightTextBtn.setOnClickListener {
                    viewModel.saveToGallery(
                        requireActivity().window,
                        root.rootView,
                        storyMaker.getBitmapMaker()
                    )
                    viewModel.voicePlayer?.stopPlaying()
                }
                leftCustomBtn.setOnClickListener {
                    AlertDialogFactory.createProgressDialog(
                        context = requireContext(),
                        title = getString(R.string.base_your_work_will_be_lost),
                        buttonText = getString(R.string.base_ok),
                        message = getString(R.string.base_are_you_sure) +
                                getString(R.string.question_mark),
                        buttonTextCancel = getString(R.string.base_cancel),
                        count = 1,
                        tag = getString(R.string.base_exit_settings),
                        onClickListener = {
                            killMotionListeners()
                            support.clearCache()
                        },
                        dismissListener = {}
                    ).show()
                }
            }

            ssRightTools.setOnClickListener {
                findNavController()
                    .navigate(StoryMakerFragmentDirections.actionStoryMakerFragmentToSaveActivity())
            }
        }
        collectOnBind(this)
        binding.toolbar.viewSelection.isVisible = false
        adjustPlayTextInput()
    }

    override fun onResume() {
        super.onResume()
        binding.storyMaker.setGyroscopeValues()
        binding.storyMaker.resumeTouchMove()
    }

    /**
     * This fragment is passed in as the CoroutineScope, so these collectors share its scope.
     */
    private fun collectOnBind(coroutineScope: CoroutineScope) {
        with(viewModel) {
            motionSupport.sensorEventPair.collectIn(coroutineScope) { event ->
                subscribeEvent(event)
            }
            statusLiveData.observe(viewLifecycleOwner) { receivedStatus ->
                val story = when (receivedStatus.first) {
                    AppStatus.FORUM -> ForumTellBoxStory()
                    AppStatus.GIRL -> GirlTellBox()
                    AppStatus.STATUS -> StatusBox()
                    else -> InstagramBox()
                }
                setStoryStatus(story, viewModel.currentStatus)
            }
            dataChannel.collectIn(coroutineScope, ::checkMedia)
        }
        // This receives what a stacked StoryMaker screen stored under TEMPLATE_RESULT. The data
        // channel is closed before the refresh starts.
        getRewardedResult<StoryMakerResult>(TEMPLATE_RESULT) { makerResult ->
            collectOnFinish(null)
            val saveSuccessfully = getRewardedResult<Boolean>(SAVE_STATUS)
            viewModel.let { model ->
                coroutineScope.launch {
                    // This mirrors the mapping used to build the view model: for title effects the
                    // returned id is a storyId, otherwise it is a configId.
                    model.startRefreshDataFlow(
                        configId = if (args.isTitleEffect) {
                            null
                        } else {
                            makerResult.configId
                        },
                        storyId = if (args.isTitleEffect) {
                            makerResult.configId
                        } else {
                            null
                        },
                        anatomyStore = makerListAdapter,
                        currentStatus = makerResult.status,
                        updateUi = saveSuccessfully == true
                    )
                    // The flag is reset after the refresh, so a later exit does not count this
                    // purchase change again.
                    model.isChangedPurchaseWithFavorite = false
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.checkRewardAd()
        viewModel.checkForumParamsReady()
    }

    override fun onPause() {
        super.onPause()
        binding.btn.pauseRotation()
    }

    /**
     * The data channel is closed with an IllegalStateException as cause. If close returns
     * something to join, it is awaited and motion listeners are removed. Then either the deferred
     * is awaited and storyEffectResultLiveData is posted, which starts the clear-cache exit in
     * onBind, or the screen navigates up. If close returns null, it navigates up at once and the
     * listeners are left registered.
     */
    private fun collectOnFinish(
        deferred: Deferred<Unit>?
    ) {
        viewModel.apply {
            dataChannel.close(IllegalStateException("Story Maker Fragment was destroyed"))?.let {
                coroutineScope.launch {
                    it.join()
                    killMotionListeners()
                    deferred?.apply {
                        await()
                        viewModel.storyEffectResultLiveData.postValue(Unit)
                    } ?: findNavController().navigateUp()
                }
            } ?: findNavController().navigateUp()
        }
    }

    private fun killMotionListeners() {
        viewModel.unsubscribeShakeListener()
        motionSupport.clearAll()
    }

    private fun adjustPlayTextInput() {
        binding.etPlayContent.onTextChanged { text, start, before, count ->
            if (text.hasScriptAllowedEmoji() || text.notContainsForumWords()) {
                FrameDialogFactory.showWithActivity(requireContext())
            } else viewModel.addSnapSource(text)
        }.attachTo(viewModel)
    }

    private fun loadBannerAd() {
        // The timeout is registered before the connectivity check, so it also runs offline.
        viewModel.addBannerAdTimeout()
        if (requireActivity().checkInternetAvailable) {
            binding.storyMaker.findViewById<FrameLayout>(R.id.adViewBox).let { box ->
                val resultHolder = viewModel.adResultHolderLiveData
                viewModel.callbackHandler.let {
                    // The ad error code is checked first, then any cached result is shown, and
                    // only otherwise is a new banner requested.
                    when {
                        resultHolder.value?.second?.admobAdError == ADMOB_AD_ERROR_CODE ->
                            adNetworkHelper.showAdNetworkLoadingError()
                        resultHolder.value != null ->
                            adNetworkHelper.showAdWithPayload(box, resultHolder.value, it)
                        else ->
                            adNetworkHelper.showBannerAd(R.layout.basic_ad_view, box, it)
                    }
                }
            }
        }
        // The config fetch runs whether or not the device is online.
        requireActivity().fetchConf().addOnSuccessListener {
            adNetworkHelper.getAdResultHolder(this)
            if (BuildConfig.DEBUG) adNetworkHelper.logAllTests()
        }
    }

    private fun checkMedia(data: Intent) {
        // Multiple selections come through clipData and are added one index at a time. A single
        // selection falls back to the intent paths with a null index. If both are null, nothing is
        // added.
        data.clipData?.let { clipData ->
            val paths = clipData.getPaths()
            repeat(paths.size) { index ->
                addMediaSourceImpl(paths, index)
            }
        } ?: data.getPaths()?.let { argumentPaths ->
            addMediaSourceImpl(argumentPaths, null)
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(event)
        // Every touch is consumed, even when the detector has already been cleared.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        gestureDetector = null
    }
}
