/*
 * Shows install items in a RecyclerView, each row with a sized preview image, a styled title and
 * cards for watching ads, unlocking with coins or installing. onCreateViewHolder inflates one
 * layout, builds a StatsGridBinding from its child views and wires each holder's card clicks once.
 * onBindViewHolder then stores the item on the holder and fills the views from it, so the click
 * handlers act on whichever item was bound last. List updates are diffed through ItemDiffCallback,
 * which matches rows by id.
 */
package melvovik

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.StatsGridBinding
import app.ui.extensions.withCrossFadeTransition
import app.ui.permission.dpToPx
import app.widget5.ThemeSetupActionHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.card.MaterialCardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlin.properties.Delegates
import model.MelvoVikInstallItemUi
import ui.focus.wrapSyncErrorOrNull
import widget.WidgetSize

/**
 * Besides the list, the adapter's only state is onAction, which is handed to every holder and
 * receives its clicks.
 */
class MelvoVikInstallAdapter(val onAction: ThemeSetupActionHandler) :
    ListAdapter<MelvoVikInstallItemUi, MelvoVikInstallAdapter.InstallViewHolder>(ItemDiffCallback()) {

    class InstallViewHolder(
        val binding: StatsGridBinding,
        onAction: ThemeSetupActionHandler
    ) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        /**
         * Holds the item from the latest bind; Delegates.notNull throws IllegalStateException if
         * this is read before onBindViewHolder assigns it.
         */
        var itemModel: MelvoVikInstallItemUi by Delegates.notNull()

        /**
         * Listeners are attached once per holder, not once per bind, and receive the holder itself
         * so they can read itemModel when the click happens.
         */
        init {
            binding.watchAdsCard.setOnClickListener(ItemClickListener(onAction, this))
            binding.unlockWithCoinsCard.setOnClickListener(AltItemClickListener(onAction, this))
            // itemModel is read at click time, so the action carries the item currently bound to
            // this row.
            binding.installCard.setOnClickListener { onAction(WidgetAction.Install(itemModel)) }
        }
    }

    // Binds the inflated layout, reporting the first missing view by its resource name.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_theme_widget_install2, parent, false)
        // missingId is set before each lookup, so when a lookup returns null and breaks out of
        // run, it names that view.
        var missingId = R.id.bottomBarrier
        // On success the code returns from onCreateViewHolder inside this block; falling out of it
        // means a lookup failed, and the line after it throws.
        run {
            // The barrier is only checked for presence and is not passed to the binding.
            if (ViewBindings.findChildViewById<Barrier>(view, R.id.bottomBarrier) == null) return@run
            missingId = R.id.fakeInstallCard
            val fakeInstallCard =
                ViewBindings.findChildViewById<MaterialCardView>(view, R.id.fakeInstallCard) ?: return@run
            missingId = R.id.installCard
            val installCard =
                ViewBindings.findChildViewById<MaterialCardView>(view, R.id.installCard) ?: return@run
            missingId = R.id.unlockWithCoinsCard
            val unlockWithCoinsCard =
                ViewBindings.findChildViewById<MaterialCardView>(view, R.id.unlockWithCoinsCard) ?: return@run
            missingId = R.id.unlockWithCoinsCardText
            val unlockWithCoinsCardText =
                ViewBindings.findChildViewById<TextView>(view, R.id.unlockWithCoinsCardText) ?: return@run
            missingId = R.id.watchAdsCard
            val watchAdsCard =
                ViewBindings.findChildViewById<MaterialCardView>(view, R.id.watchAdsCard) ?: return@run
            missingId = R.id.watchAdsCardText
            val watchAdsCardText =
                ViewBindings.findChildViewById<TextView>(view, R.id.watchAdsCardText) ?: return@run
            missingId = R.id.widgetPreview
            val widgetPreview =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.widgetPreview) ?: return@run
            missingId = R.id.widgetQuote
            val widgetQuote =
                ViewBindings.findChildViewById<TextView>(view, R.id.widgetQuote) ?: return@run
            // The root is cast to ConstraintLayout, which throws ClassCastException if the
            // layout's root is another type.
            val binding = StatsGridBinding(
                view as ConstraintLayout,
                fakeInstallCard,
                installCard,
                unlockWithCoinsCard,
                unlockWithCoinsCardText,
                watchAdsCard,
                watchAdsCardText,
                widgetPreview,
                widgetQuote
            )
            return InstallViewHolder(binding, onAction)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: InstallViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemModel = item
        // Sizes are in dp as width to height; for example, Medium gives 240 by 120, which dpToPx
        // converts for the preview's layout width and height.
        val (w, h) = when (item.size) {
            WidgetSize.Small -> 120 to 120
            WidgetSize.Medium -> 240 to 120
            WidgetSize.Large -> 240 to 240
        }

        with(holder.binding) {
            with(widgetPreview) {
                updateLayoutParams {
                    width = w.dpToPx()
                    height = h.dpToPx()
                }
            }

            // The ObjectKey signature adds the item id to Glide's cache key, so two items sharing
            // one URL are cached separately. Placeholder and error use the same drawable, and
            // corners are rounded by 22 dp after center cropping.
            Glide.with(rootLayout.context)
                .load(item.imageUrl)
                .signature(
                    ObjectKey(item.id)
                )
                .withCrossFadeTransition()
                .placeholder(R.drawable.bg_color_loading_content_rounded_15)
                .error(R.drawable.bg_color_loading_content_rounded_15)
                .transform(CenterCrop(), RoundedCorners(22.dpToPx()))
                .into(widgetPreview)

            val title = item.title


            // Color and typeface are applied only for a non-empty title, and only when the item
            // supplies them.
            if (title.isNotEmpty()) {
                item.titleColor?.let { color ->
                    widgetQuote.setTextColor(color)
                }

                // A TypefaceLoader for the path is passed to wrapSyncErrorOrNull along with a
                // message naming that path.
                item.fontPath?.let { path ->
                    widgetQuote.typeface =
                        wrapSyncErrorOrNull("Can't get font from $path", TypefaceLoader(path, rootLayout.context))
                }

                val text =
                    title.ifEmpty { rootLayout.context.getString(R.string.app_name) }
                widgetQuote.text = text
            } else {
                widgetQuote.text = title
            }


            val loading = item.isLoading
            val adCount = item.adCount
            val isInstalled = item.isInstalled

            // While loading, the three real cards are hidden and the fake install card is shown.
            if (loading) {
                watchAdsCard.isGone = true
                unlockWithCoinsCard.isGone = true
                installCard.isGone = true
                fakeInstallCard.isVisible = true
            } else {
                // When not loading, isInstalled picks the cards: true shows only installCard,
                // false shows watchAdsCard and unlockWithCoinsCard; fakeInstallCard is gone either
                // way.
                watchAdsCard.isVisible = !isInstalled
                unlockWithCoinsCard.isVisible = !isInstalled
                installCard.isGone = !isInstalled
                fakeInstallCard.isGone = true
            }

            // A count of exactly one uses its own string; any other count, 0 or 3 alike, is
            // formatted into text_count_ads.
            watchAdsCardText.text =
                if (adCount == 1) {
                    rootLayout.context.getString(R.string.text_one_ad)
                } else {
                    rootLayout.context.getString(R.string.text_count_ads, adCount.toString())
                }

            // The coin card shows installCount as a plain number.
            unlockWithCoinsCardText.text = item.installCount.toString()
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<MelvoVikInstallItemUi>() {
        override fun areItemsTheSame(
            oldItem: MelvoVikInstallItemUi,
            newItem: MelvoVikInstallItemUi
        ): Boolean {
            // Rows are matched by id, so an item whose other fields change is updated in place
            // rather than removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: MelvoVikInstallItemUi,
            newItem: MelvoVikInstallItemUi
        ): Boolean {
            // Contents are compared with the item's equals, so any difference causes the row to be
            // rebound.
            return oldItem == newItem
        }

        /**
         * A non-null payload lets DefaultItemAnimator reuse the existing holder for a change
         * instead of cross-fading a second one; this adapter does not override the payload
         * overload, so the full bind still runs.
         */
        override fun getChangePayload(oldItem: MelvoVikInstallItemUi, newItem: MelvoVikInstallItemUi): Any =
            Any()
    }
}
