/*
 * Card-styled toolbar with a back button, a title and an embedded coin-balance view, built by
 * inflating a layout and checking that each required child exists. A missing child throws a
 * NullPointerException that names its resource. XML attributes give the initial title and decide
 * whether the balance view is shown. The balance view is exposed both through the binding and as
 * its own property, so callers can update the balance directly. The setters route clicks and the
 * status-bar padding to the matching child views.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton

import com.google.android.material.card.MaterialCardView

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

import styleable.ToolbarStyleable

import binding.ViewAppToolbarWithCoinsBalanceBinding

import binding.ViewFinder

class AppToolbarWithCoinsBalanceCard(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs) {

    val binding: ViewAppToolbarWithCoinsBalanceBinding

    val coinsBalance: CoinsBalanceView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_app_toolbar_with_coins_balance, this)
        val btnBack = ViewFinder.findChildViewById(R.id.btnBack, this) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btnBack))
        val coinsBalanceView = ViewFinder.findChildViewById(R.id.coinsBalance, this) as CoinsBalanceView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.coinsBalance))
        val title = ViewFinder.findChildViewById(R.id.title, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        val toolbarLayout = ViewFinder.findChildViewById(R.id.toolbarLayout, this) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbarLayout))
        binding = ViewAppToolbarWithCoinsBalanceBinding(this, btnBack, coinsBalanceView, title, toolbarLayout)
        // Holds the same instance as binding.coinsBalance; it is a shortcut for callers, not a
        // second view.
        coinsBalance = coinsBalanceView

        attrs?.let {
            val array = this.context.obtainStyledAttributes(it, ToolbarStyleable.AppToolbarWithCoinsBalance, 0, 0)
            // Index 1 of this styleable is the title and index 0 is the visibility flag, so the
            // order here follows the styleable's attribute order, not the order of the calls.
            setTitle(array.getString(1))
            // The flag defaults to true, so the balance is shown unless the XML sets the attribute
            // to false explicitly.
            coinsBalance.visibility = if (!array.getBoolean(0, true)) View.GONE else View.VISIBLE
            array.recycle()
        }
    }

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    fun setTitle(titleResId: Int) {
        binding.title.setText(titleResId)
    }

    fun setOnBackBtnClickListener(listener: View.OnClickListener) {
        binding.btnBack.setOnClickListener(listener)
    }

    fun setOnCoinsBalanceClickListener(listener: View.OnClickListener) {
        // The listener goes on the whole balance view, so a tap anywhere inside it, including the
        // gift icon, triggers it.
        binding.coinsBalance.setOnClickListener(listener)
    }

    fun setStatusBarPadding(padding: Int) {
        // Changes only the top padding of the toolbar row and keeps the existing left, right and
        // bottom padding.
        binding.toolbarLayout.setPadding(
            binding.toolbarLayout.paddingLeft,
            padding,
            binding.toolbarLayout.paddingRight,
            binding.toolbarLayout.paddingBottom
        )
    }
}
