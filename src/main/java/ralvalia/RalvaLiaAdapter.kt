/*
 * Shows RalvaLiaItemUi rows in a RecyclerView, each with a preview image, an app icon card and
 * Install or Unlock buttons. onCreateViewHolder inflates the row and looks up each child view by
 * id, and throws with the resource name of the first one that is absent. Each holder wires its
 * click listeners once; they read whichever item onBindViewHolder last stored in itemModel and
 * pass it to onAction. Binding shows a placeholder state while an item is loading. Otherwise it
 * loads the preview with Glide and shows one of the two buttons, chosen by the unlocked flag. Rows
 * are matched by id, and a changed row gets a non-null payload.
 */
package ralvalia

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.theme.ThemeVersionSignature
import iconbinding.ItemIconInstallBinding
import iconinstallmodel.RalvaLiaItemUi
import kotlin.properties.Delegates
import app.ui.extensions.setTextValue
import app.ui.extensions.withCrossFadeTransition
import binding.ViewFinder

/**
 * Every click from every row goes to the single onAction callback, which gets the item behind the
 * tapped row.
 */
class RalvaLiaAdapter(
    private val onAction: (RalvaLiaAction) -> Unit,
) : ListAdapter<RalvaLiaItemUi, RecyclerView.ViewHolder>(RalvaLiaDiffCallback()) {

    /**
     * missingId is set to each id just before that view is looked up. When the nesting falls
     * through to the throw, it names the first view that was absent. For example, if iconApp is
     * absent, missingId is still R.id.iconApp.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_icon_install, parent, false)
        var missingId = R.id.btnFake
        val btnFake = ViewFinder.findChildView(R.id.btnFake, view) as MaterialCardView?
        if (btnFake != null) {
            missingId = R.id.btnInstall
            val btnInstall = ViewFinder.findChildView(R.id.btnInstall, view) as MaterialButton?
            if (btnInstall != null) {
                missingId = R.id.btnUnlock
                val btnUnlock = ViewFinder.findChildView(R.id.btnUnlock, view) as MaterialButton?
                if (btnUnlock != null) {
                    missingId = R.id.debugIconName
                    val debugIconName = ViewFinder.findChildView(R.id.debugIconName, view) as TextView?
                    if (debugIconName != null) {
                        missingId = R.id.iconApp
                        val iconApp = ViewFinder.findChildView(R.id.iconApp, view) as ShapeableImageView?
                        if (iconApp != null) {
                            missingId = R.id.iconAppCard
                            val iconAppCard = ViewFinder.findChildView(R.id.iconAppCard, view) as MaterialCardView?
                            if (iconAppCard != null) {
                                missingId = R.id.iconCover
                                val iconCover = ViewFinder.findChildView(R.id.iconCover, view) as ShapeableImageView?
                                if (iconCover != null) {
                                    missingId = R.id.ivArrow
                                    val ivArrow = ViewFinder.findChildView(R.id.ivArrow, view) as AppCompatImageView?
                                    if (ivArrow != null) {
                                        missingId = R.id.ivPen
                                        val ivPen = ViewFinder.findChildView(R.id.ivPen, view) as AppCompatImageView?
                                        if (ivPen != null) {
                                            // The root is cast without a check, so a layout whose
                                            // root is not a LinearLayout throws ClassCastException
                                            // here rather than the NullPointerException below.
                                            val layout = view as LinearLayout
                                            return RalvaLiaViewHolder(
                                                ItemIconInstallBinding(
                                                    layout,
                                                    btnFake,
                                                    btnInstall,
                                                    btnUnlock,
                                                    debugIconName,
                                                    iconApp,
                                                    iconAppCard,
                                                    iconCover,
                                                    ivArrow,
                                                    ivPen,
                                                ),
                                                onAction,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds RalvaLiaViewHolder.
        holder as RalvaLiaViewHolder

        val item = getItem(position)
        // This is stored before the loading branch can return, so the holder's listeners report
        // this row's item even while it is loading.
        holder.itemModel = item

        val binding = holder.binding

        val isHasApp = item.appInfo != null
        val isLoading = item.isLoading
        val isUnlocked = item.isUnlocked

        // A loading row shows only the placeholder colour and btnFake, and hides the arrow, the
        // pen and both real buttons while keeping their space. It returns before Glide, the
        // buttons' state and the icon are touched.
        if (isLoading) {
            with(binding) {
                iconCover.setImageResource(R.color.color_loading_content)

                ivArrow.isInvisible = true
                iconAppCard.setCardBackgroundColor(
                    ColorStateList.valueOf(
                        root.context.getColor(R.color.color_loading_content),
                    ),
                )
                ivPen.isInvisible = true
                btnFake.isVisible = true
                btnUnlock.isInvisible = true
                btnInstall.isInvisible = true
            }
            return
        } else {
            // A row that is not loading undoes the loading branch's changes: the arrow and pen
            // come back, and the card goes back to athens_grey.
            binding.ivArrow.isVisible = true
            binding.iconAppCard.setCardBackgroundColor(
                ColorStateList.valueOf(
                    binding.root.context.getColor(R.color.athens_grey),
                ),
            )
            binding.ivPen.isVisible = true
        }

        // ThemeVersionSignature(item.id) adds the item id to Glide's cache key. The loading colour
        // is used both while the image loads and when it fails.
        Glide.with(binding.iconCover)
            .load(item.imgPreview)
            .signature(ThemeVersionSignature(item.id))
            .withCrossFadeTransition()
            .placeholder(R.color.color_loading_content)
            .error(R.color.color_loading_content)
            .into(binding.iconCover)

        // Install is disabled and drawn at half opacity when the item has no appInfo. For example,
        // appInfo == null gives isEnabled false and alpha 0.5f.
        binding.btnInstall.isEnabled = isHasApp
        binding.btnInstall.alpha = if (binding.btnInstall.isEnabled) 1f else 0.5f

        // Only one of Unlock and Install is visible: an unlocked item shows Install, and a locked
        // one shows Unlock. The hidden button keeps its layout space because isInvisible is used
        // rather than isGone.
        binding.btnFake.isGone = true
        binding.btnUnlock.isInvisible = isUnlocked
        binding.btnInstall.isInvisible = !isUnlocked

        binding.debugIconName.setTextValue(item.analyticsName)

        // The drawable is cleared when appInfo or its icon is null, so a recycled holder does not
        // keep the icon of an earlier row.
        binding.iconApp.run {
            item.appInfo?.icon?.let {
                setImageDrawable(it)
            } ?: run {
                setImageDrawable(null)
            }
        }
    }

    /**
     * The listeners are set once per holder and read itemModel at click time, so after the holder
     * is rebound they report the new row's item.
     */
    class RalvaLiaViewHolder(
        val binding: ItemIconInstallBinding,
        onAction: (RalvaLiaAction) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Reading this throws IllegalStateException until onBindViewHolder has assigned it.
         */
        var itemModel: RalvaLiaItemUi by Delegates.notNull()

        init {
            binding.btnUnlock.setOnClickListener {
                onAction.invoke(
                    RalvaLiaAction.Unlock(itemModel),
                )
            }

            binding.btnInstall.setOnClickListener {
                onAction.invoke(
                    RalvaLiaAction.Install(itemModel),
                )
            }

            // A tap on the icon card, not on a button, sends SelectApp.
            binding.iconAppCard.setOnClickListener {
                onAction.invoke(
                    RalvaLiaAction.SelectApp(itemModel),
                )
            }
        }
    }

    /**
     * Contents are compared with RalvaLiaItemUi's equals, while identity uses id alone.
     */
    class RalvaLiaDiffCallback : DiffUtil.ItemCallback<RalvaLiaItemUi>() {
        override fun areContentsTheSame(
            oldItem: RalvaLiaItemUi,
            newItem: RalvaLiaItemUi,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: RalvaLiaItemUi,
            newItem: RalvaLiaItemUi,
        ): Boolean {
            // Rows match by id alone, so two entries with equal id count as the same row.
            return oldItem.id == newItem.id
        }

        /**
         * A non-null payload lets RecyclerView's default item animator rebind the existing holder
         * instead of cross-fading in a new one. This adapter has no payload-specific bind, so the
         * full onBindViewHolder runs.
         */
        override fun getChangePayload(
            oldItem: RalvaLiaItemUi,
            newItem: RalvaLiaItemUi,
        ): Any? {
            return Any()
        }
    }
}
