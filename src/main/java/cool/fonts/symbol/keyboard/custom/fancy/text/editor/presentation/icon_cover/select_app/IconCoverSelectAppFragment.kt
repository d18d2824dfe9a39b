/*
 * Shows a screen for picking an app for an icon cover: a vertical list of related apps plus a
 * preview of the cover named by the navigation arguments. setupViews starts both loads on the view
 * model, sets up the RecyclerView and observes the view model's LiveData, so list data, preview
 * and selection all flow from the view model into the views. A tap in the list writes the app into
 * selectedApp, whose observer passes it back to the adapter. Any emission on resultEvent pops this
 * screen.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.select_app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.CenterLayoutManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.decorator.SpacingItemDecoration
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentIconCoverRelatedAppBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.giphy.BannerClickListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.select_app.adapter.AppListAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.setupRootView
import org.koin.androidx.viewmodel.ext.android.viewModel

class IconCoverSelectAppFragment : BaseFragment() {

    companion object {
        const val defaultIndex = 0
    }

    val viewModel by viewModel<IconCoverSelectAppViewModel>()

    private val navArgs by navArgs<IconCoverSelectAppArgs>()
    /**
     * Created lazily once per fragment instance, so it outlives a recreated view. The click
     * callback only updates selectedApp and relies on the observer below to refresh the adapter's
     * selection.
     */
    val adapter by lazy {
        AppListAdapter { app -> viewModel.selectedApp.value = app }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentIconCoverRelatedAppBinding.inflate(inflater, container, false)

    override fun setupViews() {
        super.setupViews()

        // Starts the load before the observers are attached. LiveData replays its latest value to
        // a new observer, so a result posted earlier still reaches the adapter.
        viewModel.loadRelatedApps()

        // binding is cast to a nullable type, so every use goes through safe calls and a null
        // binding skips this setup without error.
        with(this.binding as FragmentIconCoverRelatedAppBinding?) {

            this?.toolbar?.setNavigationOnClickListener(BannerClickListener(this@IconCoverSelectAppFragment))


            this?.rvRelatedAppList?.adapter = adapter
            this?.rvRelatedAppList?.layoutManager =
                CenterLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            this?.rvRelatedAppList?.setHasFixedSize(true)
            this?.rvRelatedAppList?.addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimension(R.dimen.margin_16),
                    0
                )
            )
        }

        with(this.viewModel) {
            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
            // and are registered again on the next setupViews call.
            relatedApps.observe(viewLifecycleOwner) { appList ->
                adapter.setData(appList)
            }

            iconCoverState.observe(viewLifecycleOwner) {
                (binding as FragmentIconCoverRelatedAppBinding?)?.ivIconCover?.let { imageView ->
                    Glide.with(requireContext()).load(it.icon)
                        .into(imageView)
                }
            }

            // The cover ids come from the navigation arguments. The loaded cover arrives through
            // the iconCoverState observer above.
            loadRelatedAppsFor(
                navArgs.iconCoverIconId,
                navArgs.iconCoverStyleId
            )

            selectedApp.observe(viewLifecycleOwner) {
                adapter.setSelectedApp(it)
            }
            resultEvent.observe(viewLifecycleOwner) {
                findNavController().navigateUp()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setupRootView()
    }
}
