/*
 * Feeds a ViewPager2 with one StoryPageFragment per StoryEffect2, giving each page its category id
 * and position. FragmentStateAdapter may restore a page without calling createFragment, so a
 * reference is recorded both when a page is created and when it is bound. That way fragmentRefs
 * can map a position to the page shown there.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.story_preview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.StoryPageFragment
import java.lang.ref.WeakReference

/** A page for each category of story effects. */
class StoryPreviewAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val items: List<StoryEffect2>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /** The pages made or restored so far, by position, for the pager to tell them when they are selected. */
    val fragmentRefs = mutableMapOf<Int, WeakReference<Fragment>>()

    override fun getItemCount(): Int = items.size

    /**
     * The weak reference lets a removed page be garbage collected; a caller reading fragmentRefs
     * must handle get() returning null.
     */
    override fun createFragment(position: Int): Fragment =
        StoryPageFragment.newInstance(items[position].category.id, position)
            .also { fragmentRefs[position] = WeakReference(it) }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // FragmentStateAdapter tags each fragment "f" plus its item id. With the default getItemId
        // the id equals the position, so page 2 is found under the tag f2.
        fragmentManager.findFragmentByTag("f${getItemId(position)}")
            ?.let { fragmentRefs[position] = WeakReference(it) }
    }
}
