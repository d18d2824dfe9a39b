/*
 * Shows the installed apps as a vertical list beside one theme icon's cover and highlights the app
 * tied to that icon. On bind it asks the view model for the app list and the icon, then collects
 * three replayed flows. The app list fills the adapter and hides the loader, the icon's file path
 * is drawn with Glide, and the selected app sets the adapter's highlighted row. The toolbar back
 * button and the done button both call navigationClick().
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.select_app

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.CenterLayoutManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.decorator.SpacingItemDecoration
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentThemeIconRelatedAppBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.collectWithLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.setupRootView
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class ThemeIconSelectAppFragment : BaseFragment() {
    override val binding: FragmentThemeIconRelatedAppBinding? get() = super.binding as FragmentThemeIconRelatedAppBinding?
    companion object {}

    private val viewModel: ThemeIconSelectAppViewModel by viewModel()
    private val args by navArgs<ThemeIconSelectAppFragmentArgs>()
    private val adapter by lazy { ThemeIconAdapter(IconSelectionListener(this)) }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentThemeIconRelatedAppBinding = FragmentThemeIconRelatedAppBinding.inflate(inflater, container, false)

    override fun onBind() {
        super.onBind()

        // This load starts before the collectors below are attached, but the flows replay their
        // last value, so a result emitted earlier still arrives.
        viewModel.loadRelatedApps(args.selectedApp)

        binding?.apply {
            toolbar.setNavigationOnClickListener { navigationClick() }

            rvRelatedAppList.apply {
                adapter = this@ThemeIconSelectAppFragment.adapter
                layoutManager = CenterLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                setHasFixedSize(true)
                addItemDecoration(SpacingItemDecoration(resources.getDimension(R.dimen.margin_16), 0))
                itemAnimator = null
            }

            tvDone.setOnClickListener { navigationClick() }
        }

        // toList() hands the adapter a fresh list instance on each emission. The loader is hidden
        // once the first list arrives, even if that list is empty.
        collectWithLifecycle(viewModel.iconCoversFlow) { list ->
            adapter.submitList(list.toList())

            binding?.ivLoader?.isGone = true
        }

        // Nothing is drawn when the icon has no info or no path. The path is read as a local file.
        collectWithLifecycle(viewModel.selectedIconFlow) { selected ->
            selected.info?.path?.let { path ->
                binding?.ivIconCover?.let { imageView ->
                    Glide.with(imageView.context).load(Uri.fromFile(File(path))).into(imageView)
                }
            }
        }

        viewModel.loadIcon(args.themeId, args.iconId)

        // indexOfFirst gives -1 when no row in adapter.items has the selected id at that moment,
        // for example if the submitted list has not reached the adapter yet.
        collectWithLifecycle(viewModel.selectedIconCoverFlow) { selected ->
            adapter.selectedPosition = adapter.items.indexOfFirst { it.id == selected.id }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRootView(view)
    }

}
