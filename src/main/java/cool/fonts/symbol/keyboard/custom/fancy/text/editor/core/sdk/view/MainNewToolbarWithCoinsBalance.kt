/*
 * Horizontal toolbar row, built as a plain LinearLayout rather than a card, holding a title, a
 * settings icon and an embedded coin-balance view. It inflates its layout and throws a
 * NullPointerException that names any required child it cannot find. It then forces horizontal,
 * vertically centered layout and reads the initial title from XML attributes. Callers update the
 * title and attach click handlers for the settings icon and the balance view. This toolbar has no
 * padding or inset handling.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

import styleable.ToolbarStyleable

import binding.ViewMainToolbarWithCoinsBalanceNewBinding

import binding.ViewFinder

class MainNewToolbarWithCoinsBalance(context: Context, attrs: AttributeSet?) : LinearLayout(
    context, attrs
) {

    val binding: ViewMainToolbarWithCoinsBalanceNewBinding

    val coinsBalance: CoinsBalanceView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_main_toolbar_with_coins_balance_new, this)
        val coinsBalanceView = ViewFinder.findChildViewById(R.id.coinsBalance, this) as CoinsBalanceView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.coinsBalance))
        val ivSettings = ViewFinder.findChildViewById(R.id.ivSettings, this) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ivSettings))
        val title = ViewFinder.findChildViewById(R.id.title, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        binding = ViewMainToolbarWithCoinsBalanceNewBinding(this, coinsBalanceView, ivSettings, title)
        coinsBalance = coinsBalanceView

        // These are set in code after inflation, so they override any orientation or gravity given
        // to this view in XML.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        attrs?.let {
            val array = this.context.obtainStyledAttributes(it, ToolbarStyleable.MainNewToolbarWithCoinsBalance, 0, 0)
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
        // The handler goes on the whole balance view, the same object exposed as coinsBalance.
        binding.coinsBalance.setOnClickListener(listener)
    }
}
