/*
 * Compound view that shows a coin count with an icon, which changes to a gift icon and shakes when
 * a daily gift is available. The required children are located after inflation, and a missing one
 * throws a NullPointerException that names it. setHasDailyGift records the latest flag in
 * showsDailyGift and swaps the icon. If the icon has not been laid out yet, starting the shake
 * waits for the next layout pass, and the recorded flag is checked again at that point.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

import binding.ViewCoinsBalanceBinding

import binding.ViewFinder

import kotlin.LazyThreadSafetyMode.NONE

class CoinsBalanceView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding: ViewCoinsBalanceBinding

    /**
     * Loaded on first use and then reused. NONE skips synchronization, so this must only be
     * touched from one thread, as view code normally is.
     */
    private val dailyGiftAnimation by lazy(NONE) {
        AnimationUtils.loadAnimation(context, R.anim.shake_coin)
    }

    /**
     * The latest value passed to setHasDailyGift. A deferred layout listener reads it, so a gift
     * that is turned off before layout finishes never starts the shake.
     */
    private var showsDailyGift = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_coins_balance, this)
        val coinsBalance = ViewFinder.findChildViewById(R.id.coinsBalance, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.coinsBalance))
        val coinsBalanceBg = ViewFinder.findChildViewById(R.id.coinsBalanceBg, this) as View?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.coinsBalanceBg))
        val coinsBalanceContainer = ViewFinder.findChildViewById(R.id.coinsBalanceContainer, this) as View?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.coinsBalanceContainer))
        // The coin icon is required by the layout but not kept in the binding.
        ViewFinder.findChildViewById(R.id.iconCoin, this) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iconCoin))
        val iconGift = ViewFinder.findChildViewById(R.id.iconGift, this) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iconGift))
        // The coin icon is left out of the binding; only the gift icon is kept, because it is the
        // one this class changes.
        binding = ViewCoinsBalanceBinding(this, coinsBalance, coinsBalanceBg, coinsBalanceContainer, iconGift)
    }

    /**
     * The caller formats the count; the text is shown exactly as passed.
     */
    fun setCoinsBalance(coinsBalance: String) {
        binding.coinsBalance.text = coinsBalance
    }

    fun setHasDailyGift(hasDailyGift: Boolean) {
        val ivGift = binding.iconGift
        showsDailyGift = hasDailyGift
        if (hasDailyGift) {
            ivGift.setImageResource(R.drawable.ic_coin_gift)
            // Start the animation only once the icon has been laid out.
            if (!ivGift.isLaidOut || ivGift.isLayoutRequested) {
                // A one-shot listener runs on the next layout of the icon. If
                // setHasDailyGift(true) is called several times before layout, each call adds its
                // own listener.
                ivGift.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first keeps it from firing on later layouts; the
                        // flag check then covers a gift that was cleared in the meantime.
                        v.removeOnLayoutChangeListener(this)
                        if (showsDailyGift) ivGift.startAnimation(dailyGiftAnimation)
                    }
                })
            } else {
                ivGift.startAnimation(dailyGiftAnimation)
            }
        } else {
            // Switching back to the plain coin and clearing the animation stops any running shake.
            ivGift.setImageResource(R.drawable.ic_coin)
            ivGift.clearAnimation()
        }
    }

    companion object {
        const val DEFAULT_COUNT = 0
    }
}
