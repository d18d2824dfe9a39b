/*
 * Shows a join banner: the title, subtitle and join-button text come from the view model's
 * purchase config, button taps go to the view model, and one-shot events turn into messages, an
 * error snackbar or a close call. A ViewStateHolder built during construction holds a single
 * watcher on ViewState::purchaseConfig, and onViewCreated binds it to the view lifecycle.
 * Lifecycle observers clear the holder's owner whenever a view lifecycle ends and drop the local
 * holder reference when the fragment is destroyed. onViewCreated also starts staggered fade-ins
 * and a slide animation on the join button's end image.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen.join

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.d
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.datatransport.cct.c
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.extensions.fadeIn
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.extensions.fadeInCard
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.extensions.runAnimation
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.observeEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateComparators
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.bind
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentOnboardingBannerBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen.join.JoinViewModel.Event
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen.join.JoinViewModel.ViewState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.MessageUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ViewUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.stringOrDefault
import java.util.Collections
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class JoinBannerFragment : Fragment(R.layout.fragment_onboarding_banner) {

    private val binding by c.v(this, FragmentOnboardingBannerBinding::bind)

    private val viewModel by viewModel<JoinViewModel>()

    /**
     * This runs in the property initializer, while the fragment lifecycle is still INITIALIZED, so
     * the observer added here still receives onCreate.
     */
    private val viewStateHolder: ViewStateHolder<ViewState> = run {
        // Shared with the lifecycle observers below; the holder is unbound when the view is destroyed
        // and dropped when the fragment itself is destroyed.
        var holder: ViewStateHolder<ViewState>? = null
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                // The view can be created and destroyed several times per fragment, so each
                // non-null view owner gets its own observer; null emissions after a view is gone
                // are skipped by the safe calls.
                private val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(
                        object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                // holder is read when the callback fires rather than captured, so
                                // once the fragment's onDestroy has nulled it this does nothing.
                                holder?.owner = null
                            }
                        },
                    )
                }

                override fun onCreate(owner: LifecycleOwner) {
                    // observeForever is not tied to any lifecycle, so it must be undone by the
                    // removeObserver in onDestroy.
                    viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
                    // Only the local used by the callbacks is cleared; the viewStateHolder
                    // property still refers to the same holder.
                    holder = null
                }
            },
        )
        val watchers = Collections.synchronizedList(ArrayList<ViewStateHolder.Watcher<ViewState, *>>())
        watchers.add(
            ViewStateHolder.Watcher(
                ViewState::purchaseConfig,
                {
                    binding.run {
                        // The subtitle text is then used as a format pattern filled with
                        // purchaseBenefit; a pattern with no specifier leaves the benefit out.
                        tvTitle.text = root.context.stringOrDefault(it.purchaseConfigTitle, R.string.onboarding_fourth_title_new)
                        tvSubtitle.text = root.context.stringOrDefault(it.purchaseSubTitle, R.string.onboarding_fourth_sub_title_new).format(
                            it.purchaseBenefit
                        )
                        btnJoin.setText(root.context.stringOrDefault(it.purchaseButtonTitle, R.string.onboarding_fourth_title_button_new))
                    }
                },
                ViewStateComparators,
            ),
        )
        // Assigning into the local lets the lifecycle callbacks above reach the holder built here.
        ViewStateHolder(watchers).also { holder = it }
    }

    override fun onDestroyView() {
        // Called before super, so the view and binding still exist when ViewUtils sees them.
        ViewUtils.onFragmentViewDestroyed(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events are collected on the view lifecycle, so they stop with the view, and the handlers
        // may touch binding.
        viewModel.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is Event.ShowMessage -> MessageUtils.showMessage(this, event.message)
                is Event.ShowAnchorError -> binding.run {
                    MessageUtils.showErrorSnackbar(root, anchorError, JoinErrorMessage)
                }
                is Event.Close -> d.h(this).j()
                is Event.AlreadyJoined -> MessageUtils.showInfo(this, getString(R.string.error_already_joined))
            }
        }

        // Binds on the view lifecycle with STARTED as the state argument; the watcher writes to
        // binding views, so this comes after the view exists.
        viewModel.bind(viewLifecycleOwner, Lifecycle.State.STARTED, viewStateHolder)
        with(binding) {

            // Taps only forward to the view model; results return as events or state.
            btnJoin.setOnClickListener {
                viewModel.join()
            }

            btnClose.setOnClickListener {
                viewModel.close()
            }

            // All animators start together; the order comes from the second argument rising from 0
            // to 2600 in steps of 200, each icon sharing its value with its text.
            AnimatorSet().apply {
                playTogether(
                    fadeIn(ivLogo, 0),
                    fadeIn(tvTitle, 200),
                    fadeInCard(vContentBackground, 200, 1600),
                    fadeIn(ivItemFirst, 400),
                    fadeIn(tvItemFirst, 400),
                    fadeIn(ivItemSecond, 600),
                    fadeIn(tvItemSecond, 600),
                    fadeIn(ivItemThird, 800),
                    fadeIn(tvItemThird, 800),
                    fadeIn(ivItemFourth, 1000),
                    fadeIn(tvItemFourth, 1000),
                    fadeIn(ivItemFifth, 1200),
                    fadeIn(tvItemFifth, 1200),
                    fadeIn(ivItemSixth, 1400),
                    fadeIn(tvItemSixth, 1400),
                    fadeIn(tvSubtitle, 1800),
                    fadeIn(btnClose, 2600),
                )
            }.start()


            // The slide animation targets only the end image inside the join button, not the whole
            // button.
            val animation = AnimationUtils.loadAnimation(context, R.anim.slide_left_right)
            val endImageView = btnJoin.endImageView
            runAnimation(endImageView, animation)
        }


        // Paired with onFragmentViewDestroyed in onDestroyView and called last, after listeners
        // and animations are set up.
        ViewUtils.onFragmentViewCreated(this)
    }
}
