package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.page.StoryPageViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.story_preview.StoryDisplayViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category_items.StoryCategoryItemsFragmentDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.adapter.GalleryAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.collectFlow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateTo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One category of the story pager: its story effects one at a time; a tap on the left half shows
 * the one before (or the category before), on the right half the next one (or the next category),
 * and a tap on the story effect chooses it.
 */
class StoryPageFragment : Fragment() {

    private val categoryId: String get() = requireArguments().getString(ARG_CATEGORY_ID).orEmpty()
    private val pageIndex: Int get() = requireArguments().getInt(ARG_PAGE_INDEX)

    private val displayViewModel: StoryDisplayViewModel by viewModel { parametersOf(categoryId) }
    private val pageViewModel: StoryPageViewModel by viewModel()

    private val pager: StoryCategoryPreviewFragment? get() = parentFragment as? StoryCategoryPreviewFragment
    private var content: FrameLayout? = null
    private var shown: StoryTemplate? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(LinearLayout(context).apply {
                addView(View(context).apply { setOnClickListener { show(-1) } }, LinearLayout.LayoutParams(0, MATCH_PARENT, 1f))
                addView(View(context).apply { setOnClickListener { show(1) } }, LinearLayout.LayoutParams(0, MATCH_PARENT, 1f))
            }, MATCH_PARENT, MATCH_PARENT)
            content = FrameLayout(context).also { addView(it, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFlow(displayViewModel.templatesFlow) { show(0) }
        // A preview that the app does not hold yet is fetched from the content server.
        collectFlow(pageViewModel.successFlow) { held ->
            val template = shown
            if (held.getContentIfNotHandled() == false && template != null) {
                pageViewModel.loadPreviews { listOf(template.id) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        content = null
    }

    /** The page became the pager's current one: it shows the story effect kept for it. */
    fun select() = show(0)

    fun deselect() {
        shown?.let { pageViewModel.cancelPreview(it.id) }
    }

    /** Shows the story effect [step] away from the one kept for this page, or leaves the category. */
    private fun show(step: Int) {
        val positions = pager?.viewModel?.storyPositions ?: return
        val templates = displayViewModel.templatesFlow.value
        val position = positions.get(pageIndex) + step
        when {
            templates.isEmpty() -> return
            position < 0 -> pager?.openPreviousStory()
            position >= templates.size -> pager?.openNextStory()
            else -> {
                positions.put(pageIndex, position)
                val template = templates[position]
                shown = template
                content?.run {
                    removeAllViews()
                    addView(GalleryAdapter.storyView(context, template, ::choose))
                }
                pageViewModel.loadPreview(template.id)
            }
        }
    }

    /** A locked story effect opens its purchase banner; another one goes to the pager. */
    private fun choose(template: StoryTemplate) {
        if (template.selectable) {
            pager?.selectStoryTemplate(template)
        } else {
            navigateTo(StoryCategoryItemsFragmentDirections.openPurchase(template.productId, InAppType.Story.name))
        }
    }

    companion object {
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_PAGE_INDEX = "pageIndex"

        fun newInstance(categoryId: String, pageIndex: Int) = StoryPageFragment().apply {
            arguments = bundleOf(ARG_CATEGORY_ID to categoryId, ARG_PAGE_INDEX to pageIndex)
        }
    }
}
