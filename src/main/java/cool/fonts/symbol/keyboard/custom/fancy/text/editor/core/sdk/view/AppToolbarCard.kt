/*
 * Card-styled toolbar that inflates its own layout, looks up the back button, title and toolbar
 * row, and bundles them into a public binding. Construction throws a NullPointerException that
 * names the resource if any of those three views is absent from the layout. An optional title is
 * read from XML attributes once at construction. After that, setters change the title, attach the
 * back-button handler and push the toolbar row down, either by the window's top insets or by an
 * explicit padding.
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

import app.ui.extensions.applyTopInsets

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

import styleable.ToolbarStyleable

import binding.ViewAppToolbarBinding

import binding.ViewFinder

class AppToolbarCard(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    val binding: ViewAppToolbarBinding

    init {
        // The layout attaches directly to this card, so the lookups below search its newly added
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_app_toolbar, this)
        val btnBack = ViewFinder.findChildViewById(R.id.btnBack, this) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btnBack))
        val title = ViewFinder.findChildViewById(R.id.title, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        val toolbarLayout = ViewFinder.findChildViewById(R.id.toolbarLayout, this) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbarLayout))
        binding = ViewAppToolbarBinding(this, btnBack, title, toolbarLayout)

        attrs?.let {
            // The card wraps its context with a theme overlay, so read attributes from the view's own context.
            val array = this.context.obtainStyledAttributes(it, ToolbarStyleable.AppToolbar, 0, 0)
            // Index 0 of the AppToolbar styleable is read as the title; if the attribute is absent
            // it yields null, which leaves the title empty.
            setTitle(array.getString(0))
            array.recycle()
        }
    }

    fun applyToolbarInsets() {
        // Only the inner toolbar row receives the insets, not the card itself.
        binding.toolbarLayout.applyTopInsets()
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

    fun setStatusBarPadding(padding: Int) {
        // Replaces only the top padding and keeps the other three sides as they are; repeated
        // calls overwrite the value instead of adding to it.
        binding.toolbarLayout.setPadding(
            binding.toolbarLayout.paddingLeft,
            padding,
            binding.toolbarLayout.paddingRight,
            binding.toolbarLayout.paddingBottom
        )
    }
}
