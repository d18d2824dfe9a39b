/*
 * A card-style toolbar that inflates its own layout, gathers the child views into a binding and
 * applies title and visibility flags from XML attributes at construction. Callers then use the
 * setters to change text, visibility and click listeners, each acting on one view held by that
 * binding. The daily-gift icon swaps between two images. When it is switched on it shakes, but
 * only once the icon has been laid out, so a pending layout listener is kept for the next call to
 * cancel.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import binding.ToolbarViewBinding
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import res.ToolbarStyleable

class AppToolbarWithCoinsBalance(
  context: Context, attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

  /**
   * The shake animation is loaded on first use without locking, so it must be read from the UI
   * thread only.
   */
  private val dailyGiftAnimationLazy = lazy(LazyThreadSafetyMode.NONE) {
    AnimationUtils.loadAnimation(context, R.anim.shake_coin)
  }

  private val dailyGiftAnimation by dailyGiftAnimationLazy

  // Layout listener still waiting to start the gift animation, if any
  private var pendingGiftLayoutListener: OnLayoutChangeListener? = null

  private val binding: ToolbarViewBinding

  init {
    // Inflating with this as the root attaches the layout's views as children, so the lookups
    // below search this card.
    LayoutInflater.from(context).inflate(2131624311, this)

    // The first view missing from the inflated layout aborts with its resource name
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    // Each lookup throws with the resource name of the absent view, so a layout lacking any of
    // these ids fails at construction.
    val btnBack = ViewBindings.findChildViewById<AppCompatImageButton>(this, 2131427531) ?: throw missingView(2131427531)
    val tvCoinsBalance = ViewBindings.findChildViewById<TextView>(this, 2131427580) ?: throw missingView(2131427580)
    val coinsBalanceBackground = ViewBindings.findChildViewById<View>(this, 2131427581) ?: throw missingView(2131427581)
    val coinsBalanceClickArea = ViewBindings.findChildViewById<View>(this, 2131427582) ?: throw missingView(2131427582)
    val groupCoinsBalance = ViewBindings.findChildViewById<Group>(this, 2131427763) ?: throw missingView(2131427763)
    ViewBindings.findChildViewById<AppCompatImageView>(this, 2131427843) ?: throw missingView(2131427843)
    val ivDailyGift = ViewBindings.findChildViewById<AppCompatImageView>(this, 2131427846) ?: throw missingView(2131427846)
    val ivSettings = ViewBindings.findChildViewById<AppCompatImageView>(this, 2131427910) ?: throw missingView(2131427910)
    val tvTitle = ViewBindings.findChildViewById<TextView>(this, 2131428564) ?: throw missingView(2131428564)

    binding = ToolbarViewBinding(
      this,
      btnBack,
      tvCoinsBalance,
      coinsBalanceBackground,
      coinsBalanceClickArea,
      groupCoinsBalance,
      ivDailyGift,
      ivSettings,
      tvTitle
    )

    // Without attributes none of the setters run, and every view keeps the visibility given in the
    // layout.
    if (attrs != null) {
      val styledArray = context.obtainStyledAttributes(attrs, ToolbarStyleable.AppToolbar, 0, 0)

      val title = styledArray.getString(3)
      setTitle(title)

      // When the attributes are absent, the coins balance and back button are shown and the
      // settings button is hidden.
      val withCoinsBalance = styledArray.getBoolean(1, true)
      setCoinsBalanceVisible(withCoinsBalance)

      val settingsBtnVisible = styledArray.getBoolean(2, false)
      setSettingButtonVisible(settingsBtnVisible)

      val backBtnVisible = styledArray.getBoolean(0, true)
      setBackButtonVisible(backBtnVisible)

      // Recycling returns the typed array to the shared pool, so every value must be read before
      // this point.
      styledArray.recycle()
    }
  }

  fun setOnBackBtnClickListener(listener: OnClickListener) {
    binding.btnBack.setOnClickListener(listener)
  }

  fun setOnCoinsBalanceClickListener(listener: OnClickListener) {
    binding.coinsBalanceClickArea.setOnClickListener(listener)
  }

  fun setOnSettingsClickListener(listener: OnClickListener) {
    binding.ivSettings.setOnClickListener(listener)
  }

  fun setCoinsBalance(coinsBalance: String) {
    binding.tvCoinsBalance.text = coinsBalance
  }

  fun setTitle(title: String?) {
    binding.tvTitle.text = title
  }

  fun setTitle(titleResId: Int) {
    binding.tvTitle.setText(titleResId)
  }

  fun setSettingButtonVisible(isVisible: Boolean) {
    // GONE, unlike INVISIBLE, also frees the space the button took in the layout.
    binding.ivSettings.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  fun setCoinsBalanceVisible(hasCoinsBalance: Boolean) {
    // Hiding the constraint Group sets the visibility of every view it references, so they all
    // show or hide together.
    binding.groupCoinsBalance.visibility = if (hasCoinsBalance) View.VISIBLE else View.GONE
  }

  fun setBackButtonVisible(isVisible: Boolean) {
    binding.btnBack.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  fun setHasDailyGift(hasDailyGift: Boolean) {
    binding.ivDailyGift.run {
      // Dropping any earlier pending listener first means repeated calls never stack listeners,
      // and turning the gift off before layout cancels a deferred start. For example, calling true
      // and then false before the first layout leaves no animation running.
      pendingGiftLayoutListener?.let { removeOnLayoutChangeListener(it) }
      pendingGiftLayoutListener = null
      if (hasDailyGift) {
        setImageResource(2131231437)
        // Start only once the view has been laid out, otherwise wait for the next layout
        if (!isLaidOut || isLayoutRequested) {
          val listener = object : OnLayoutChangeListener {
            override fun onLayoutChange(
              view: View,
              left: Int,
              top: Int,
              right: Int,
              bottom: Int,
              oldLeft: Int,
              oldTop: Int,
              oldRight: Int,
              oldBottom: Int
            ) {
              // The listener removes itself so the shake starts once, not on every later layout.
              view.removeOnLayoutChangeListener(this)
              pendingGiftLayoutListener = null
              startAnimation(dailyGiftAnimation)
            }
          }
          pendingGiftLayoutListener = listener
          addOnLayoutChangeListener(listener)
        } else {
          startAnimation(dailyGiftAnimation)
        }
      } else {
        setImageResource(2131231436)
        // Stops any shake already running on the icon.
        clearAnimation()
      }
    }
  }
}
