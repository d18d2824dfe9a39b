/*
 * Card-styled main toolbar with a title, a settings icon and an embedded coin-balance view, inside
 * an inner toolbar row. After inflation, each required child is found by ID, and a missing one
 * throws a NullPointerException that names the resource. The initial title comes from XML
 * attributes. The balance view is exposed both through the binding and as its own property.
 * Setters handle the title and the settings and balance click handlers. The status-bar padding is
 * applied to the inner row, so the card's own background still reaches the top edge.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.card.MaterialCardView

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

import styleable.ToolbarStyleable

import binding.ViewMainToolbarWithCoinsBalanceCardBinding

import binding.ViewFinder

class MainToolbarWithCoinsBalanceCard(context: Context, attrs: AttributeSet?) : MaterialCardView(
    context, attrs
) {

    val binding: ViewMainToolbarWithCoinsBalanceCardBinding

    val coinsBalance: CoinsBalanceView

    init {
        // This layout is attached straight into the card, so the lookups below search its new
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_main_toolbar_with_coins_balance, this)
        val coinsBalanceView = ViewFinder.findChildViewById(R.id.coinsBalance, this) as CoinsBalanceView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.coinsBalance))
        val ivSettings = ViewFinder.findChildViewById(R.id.ivSettings, this) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ivSettings))
        val title = ViewFinder.findChildViewById(R.id.title, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        val toolbarLayout = ViewFinder.findChildViewById(R.id.toolbarLayout, this) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbarLayout))
        binding = ViewMainToolbarWithCoinsBalanceCardBinding(this, coinsBalanceView, ivSettings, title, toolbarLayout)
        // The same instance as binding.coinsBalance, kept so callers can set the balance and gift
        // state directly.
        coinsBalance = coinsBalanceView

        attrs?.let {
            val array = this.context.obtainStyledAttributes(it, ToolbarStyleable.MainToolbarWithCoinsBalance, 0, 0)
            // Index 0 of this styleable is the title; an absent attribute gives null and leaves
            // the title empty.
            setTitle(array.getString(0))
            array.recycle()
        }
    }

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    fun setTitle(titleResId: Int) {
        binding.title.setText(titleResId)
    }

    fun setOnSettingsClickListener(listener: View.OnClickListener) {
        binding.ivSettings.setOnClickListener(listener)
    }

    fun setOnCoinsBalanceClickListener(listener: View.OnClickListener) {
        binding.coinsBalance.setOnClickListener(listener)
    }

    fun setStatusBarPadding(padding: Int) {
        // Only the top padding changes; the row's other padding values are read back and kept as
        // they are.
        binding.toolbarLayout.setPadding(
            binding.toolbarLayout.paddingLeft,
            padding,
            binding.toolbarLayout.paddingRight,
            binding.toolbarLayout.paddingBottom
        )
    }
}
