/*
 * Shows ChatMessage items in a RecyclerView, with a different row layout depending on message
 * direction. ListAdapter diffs each submitted list with MessageDiffCallback. getItemViewType maps
 * outgoing messages to type 2 and others to type 1. onCreateViewHolder inflates the layout and
 * builds the binding by hand for that type, and onBindViewHolder passes the message at a position
 * to whichever holder was created.
 */
package chat

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.FrameTextBinding
import app.ui.binding2.IconTextRowBinding
import android.view.LayoutInflater
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import binding.ViewFinder

class ChatAdapter : ListAdapter<ChatMessage, RecyclerView.ViewHolder>(MessageDiffCallback) {

    companion object {
        private const val VIEW_TYPE_OTHER: Int = 1
        private const val VIEW_TYPE_ME: Int = 2
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.outgoing) {
            VIEW_TYPE_ME
        } else VIEW_TYPE_OTHER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only ChatViewHolder subclasses.
        val chatHolder = holder as ChatViewHolder
        val message = getItem(position)
        chatHolder.bind(message)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only VIEW_TYPE_OTHER takes this branch; any other value, VIEW_TYPE_ME included, builds
        // the avatar row below.
        return if (viewType == VIEW_TYPE_OTHER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_me, parent, false)
            // Fails fast with the resource name when the layout lacks tvMessage; the next line
            // also needs the layout root to be a FrameLayout, or the cast throws
            // ClassCastException.
            val text = ViewFinder.findChildView(R.id.tvMessage, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tvMessage)
                )
            val binding: FrameTextBinding = FrameTextBinding(view as FrameLayout, text)
            MyMessageViewHolder(binding)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_other, parent, false)
            val icon = ViewFinder.findChildView(R.id.ivChatAvatar, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.ivChatAvatar)
                )
            val text = ViewFinder.findChildView(R.id.tvMessage, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tvMessage)
                )
            // Both child lookups above must succeed and the root must be a ConstraintLayout before
            // the binding can be built.
            val binding: IconTextRowBinding = IconTextRowBinding(view as ConstraintLayout, icon, text)
            OtherMessageViewHolder(binding)
        }
    }

    abstract class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(message: ChatMessage)

    }

    /**
     * Inner class, so each holder keeps a reference to the adapter; it binds only the text.
     */
    inner class MyMessageViewHolder(
        val binding: FrameTextBinding,
    ) : ChatViewHolder(binding.root) {

        override fun bind(message: ChatMessage) {
            binding.text.text = message.text
        }

    }

    inner class OtherMessageViewHolder(
        val binding: IconTextRowBinding,
    ) : ChatViewHolder(binding.root) {

        override fun bind(message: ChatMessage) {
            binding.text.text = message.text
            // Holders are recycled, so both branches set the image and the visibility. An avatar
            // of -1 still loads the default drawable but hides it with INVISIBLE, which keeps its
            // layout space.
            if (message.avatar != -1) {
                binding.icon.setImageResource(message.avatar)
                binding.icon.visibility = View.VISIBLE
            } else {
                binding.icon.apply {
                    setImageResource(R.drawable.ic_font_arts_avatar)
                    visibility = View.INVISIBLE
                }
            }
        }

    }

}
