/*
 * Hosts the tutorial chat screen where the user types with the keyboard being set up. The init
 * block builds an Observable that runs ChatMessagesHandler whenever messageItems in the view state
 * change. It also registers lifecycle observers that release that Observable's state when the view
 * or the fragment is destroyed. onViewCreated binds the views, wires the close, send, typing and
 * content listeners, and sets up the message list. It then collects view-model events and observes
 * state against the view lifecycle. Back presses are consumed and do nothing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.ChatAdapter
import app.ui.extensions.fragmentAdapter
import chat.session.ChatActionHandler
import chat.session.ChatItemSpacingDecoration
import chat.session.ChatMessagesHandler
import chat.session.ChatSessionFactory
import chat.session.ClipboardContentListener
import chat.session.InsetsPaddingListener
import chat.session.SendButtonVisibilityWatcher
import chat.session.SendClickListener
import chat.session.SendMessageClickListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import databinding.FragmentTutorialChatStepBinding
import app.keyboard.event.collectEvent
import extensions.applyWindowInsets
import org.koin.androidx.viewmodel.ext.android.viewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.viewstate.Observable
import app.viewstate.observeState as observe
import java.util.Collections

class KeyboardUserTestChatFragment : Fragment(R.layout.fragment_tutorial_chat_step) {
    /**
     * ChatBindingFactory calls requireView, so binding can only be read while the fragment has a
     * view, from onViewCreated onward.
     */
    internal val binding by viewBinding(ChatBindingFactory())
    internal val viewModel: KeyboardUserTestChatViewModel by viewModel()
    internal val chatAdapter: ChatAdapter by fragmentAdapter(ChatSessionFactory())

    private val messageWatchers: Observable<KeyboardUserTestChatViewModel.ViewState>

    /**
     * This runs at construction, before onCreate. That lets ViewLifecycleObserver receive the
     * fragment's own ON_CREATE and start following view lifecycle owners.
     */
    init {
        val watchersRef = WatchersRef()
        lifecycle.addObserver(ViewLifecycleObserver(watchersRef, this))
        val watchers = Collections.synchronizedList(
            ArrayList<Observable.Watcher<KeyboardUserTestChatViewModel.ViewState, *>>()
        )
        // Old and new lists are compared with ==, so ChatMessagesHandler runs only when
        // messageItems change by equality, not on every state emission.
        watchers.add(
            Observable.Watcher(
                KeyboardUserTestChatViewModel.ViewState::messageItems,
                { items -> ChatMessagesHandler(this, 0)(items) },
                { oldItems, newItems -> oldItems == newItems },
            )
        )
        val stateWatchers = Observable(watchers)
        // The same Observable is shared through watchersRef, so the lifecycle observers can clear
        // its lastState without holding the fragment's field.
        watchersRef.value = stateWatchers
        messageWatchers = stateWatchers
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is passed as the owner, so the callback is removed automatically when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            root.applyWindowInsets(InsetsPaddingListener())

            ivClose.setOnClickListener(SendMessageClickListener(this@KeyboardUserTestChatFragment, this))

            // getInputExtras(true) creates the bundle if it is absent. The flag reaches the input
            // method in the editor's extras.
            val extras = evUserText.getInputExtras(true)
            extras.putBoolean("KEYBOARD_CHAT_DEMO_MODE", true)

            val clipboardContentListener = ClipboardContentListener(this@KeyboardUserTestChatFragment)
            // Only PNG and WebP content inserted into the text field is routed to
            // ClipboardContentListener.
            ViewCompat.setOnReceiveContentListener(evUserText, imageMimeTypes, clipboardContentListener)

            evUserText.addTextChangedListener(SendButtonVisibilityWatcher(this))

            tvSend.setOnClickListener(SendClickListener(this@KeyboardUserTestChatFragment, this))

            rvMessages.apply {
                adapter = chatAdapter
                layoutManager = LinearLayoutManager(context).apply {
                    // stackFromEnd keeps messages anchored to the bottom of the list, as a chat
                    // shows them.
                    stackFromEnd = true
                }
                addItemDecoration(ChatItemSpacingDecoration())
            }
        }

        with(viewModel) {
            collectEvent(viewLifecycleOwner, ChatActionHandler(this@KeyboardUserTestChatFragment, 0))

            viewState.observe(
                viewLifecycleOwner,
                Lifecycle.State.STARTED,
                messageWatchers,
            )
        }
    }

    companion object {
        private val imageMimeTypes = arrayOf("image/png", "image/webp")
    }

    private class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        /**
         * The callback is enabled and is never disabled, so the system back action is always
         * consumed and leaves the user on this step.
         */
        override fun handleOnBackPressed() = Unit // ignore
    }

    private class ChatBindingFactory : (Fragment) -> FragmentTutorialChatStepBinding {
        override fun invoke(fragment: Fragment): FragmentTutorialChatStepBinding {
            // requireView throws IllegalStateException when the fragment has no view, so this
            // cannot run before onCreateView.
            val root = fragment.requireView()

            // Fails with the resource name of the first view that is missing from the layout.
            fun <V : View> required(id: Int): V = root.findViewById<V>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

            val evUserText = required<AppCompatEditText>(R.id.evUserText)
            val ivClose = required<AppCompatImageView>(R.id.ivClose)
            // These views are checked only for presence and are not kept in the binding. A layout
            // missing any of them therefore fails here with its resource name instead of failing
            // later.
            required<Guideline>(R.id.keyboardImeGuideline)
            val rvMessages = required<RecyclerView>(R.id.rvMessages)
            val tvSend = required<TextView>(R.id.tvSend)
            required<TextView>(R.id.tvTitle)
            required<ConstraintLayout>(R.id.vgMessageCreateContainer)
            required<Guideline>(R.id.vwGuidelineEndTitle)
            required<Guideline>(R.id.vwGuidelineStartTitle)
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return FragmentTutorialChatStepBinding(
                root as ConstraintLayout,
                evUserText,
                ivClose,
                rvMessages,
                tvSend,
            )
        }
    }

    private class ViewLifecycleObserver(
        private val watchersRef: WatchersRef,
        private val fragment: KeyboardUserTestChatFragment,
    ) : DefaultLifecycleObserver {
        /**
         * A single instance is kept so that the observer added with observeForever is the same
         * object removed in onDestroy.
         */
        private val observer = ViewLifecycleOwnerObserver(watchersRef)

        override fun onCreate(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.observeForever(observer)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
            // The LiveData observer is removed first, so no new release observer can be attached
            // after the reference is dropped.
            watchersRef.value = null
        }
    }
}
