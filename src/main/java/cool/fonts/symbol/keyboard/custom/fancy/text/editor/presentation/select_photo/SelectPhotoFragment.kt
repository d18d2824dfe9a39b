/*
 * Lets the user choose a photo from a device folder, the camera or the system content picker,
 * shows it in a preview, and sends its path on to the edit screen. The view model holds the state:
 * the fragment observes its folder, photo, loading, selected-photo and error streams and sends
 * choices back through setSelectedPhoto and loadPhotos. The spinner position is looked up in the
 * folder list the view model last emitted. photoHelper is created in onViewCreated and must exist
 * before a camera launch or camera result reads its captureRequest.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo

import by.kirich1409.viewbindingdelegate.viewBinding
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.listener.SpinnerItemSelectedListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.decorator.SpacingItemDecoration
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentSelectPhotoBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.adapter.PhotoAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.StoryEffectMaker
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.RequestPhotoHelper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ViewUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.CaptureRequest
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.TakePictureContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SelectPhotoFragment : Fragment(R.layout.fragment_select_photo) {

    private val binding by viewBinding(FragmentSelectPhotoBinding::bind)
    private val args by navArgs<SelectPhotoArgs>()
    private val storyMaker: StoryEffectMaker by inject()
    /**
     * Tapping a photo in the list calls the view model's setSelectedPhoto directly. Being lazy,
     * the adapter is first built in onViewCreated, when it is attached to the list.
     */
    private val adapter: PhotoAdapter by lazy {
        PhotoAdapter(viewModel::setSelectedPhoto, storyMaker)
    }
    private val viewModel: SelectPhotoViewModel by viewModel {
        // args.kind is read as a MediaKind ordinal, so reordering the enum entries changes which
        // kind a given argument selects.
        parametersOf(MediaKind.values().getOrElse(args.kind) {
            MediaKind.Images // invalid request => fallback to Images
        })
    }
    /**
     * Both launchers are registered while the fragment is constructed, because
     * registerForActivityResult is not allowed once the fragment has started. The result is only a
     * success flag, so the photo's uri is read back from photoHelper.captureRequest. That means
     * the helper must still hold the same request when the result comes back.
     */
    private val cameraLauncher: ActivityResultLauncher<CaptureRequest> =
        registerForActivityResult(TakePictureContract()) {
            if (it) {
                photoHelper.captureRequest?.uri?.let { uri ->
                    viewModel.setSelectedPhoto(LocalFile(uri))
                    binding.rvPhotos.smoothScrollToPosition(0)
                }
            }
        }
    /**
     * GetMultipleContents returns an empty list when the user cancels. When several items are
     * picked, only the first one is used.
     */
    private val pictureLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
            if (it.isNotEmpty()) {
                viewModel.setSelectedPhoto(LocalFile(it.first()))
                binding.rvPhotos.smoothScrollToPosition(0)
            }
        }
    /**
     * Resolved lazily because resources are only reachable once the fragment is attached.
     */
    private val marginSize by lazy { this.resources.getDimension(R.dimen.margin_2) }
    /**
     * Null means no folder has been chosen, and loadPhotos is then called with null. The photo
     * observer uses this value to decide whether to scroll back to the top.
     */
    private var selectedFolder: String? = null
    private lateinit var photoHelper: RequestPhotoHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.prepareView(view)
        photoHelper = RequestPhotoHelper(requireContext())
        with(binding) {
            btnClose.setOnClickListener {
                lifecycleScope.launch(Dispatchers.Main) {
                    findNavController().navigateUp()
                }
            }
            btnNext.setOnClickListener {
                // The picked photo goes on to the screen the picker was opened for.
                val photoPath = viewModel.selectedPhotoPath ?: return@setOnClickListener
                lifecycleScope.launch(Dispatchers.Main) {
                    findNavController().navigate(
                        SelectPhotoFragmentDirections.actionSelectPhotoFragmentToEditPhotoFragment(
                            args.nextDestination, args.destinationParams, photoPath
                        )
                    )
                }
            }
            rvPhotos.adapter = adapter
            rvPhotos.addItemDecoration(SpacingItemDecoration(marginSize, HORIZONTAL))
            rvPhotos.addItemDecoration(SpacingItemDecoration(marginSize, VERTICAL))
            rvPhotos.setHasFixedSize(true)
            btnTakePicture.setOnClickListener {
                cameraLauncher.launch(photoHelper.captureRequest)
            }
            spFolders.apply {
                // Sets the dropdown to the full display width in pixels; on a 1080 px wide screen
                // it becomes 1080 px wide. If there is no activity or display, the spinner keeps
                // its default width.
                val display = activity?.windowManager?.defaultDisplay
                if (display != null) {
                    val size = Point()
                    display.getSize(size)
                    this.dropDownWidth = size.x
                }
                // getOrNull returns null when the folders are not loaded yet or the position is
                // past their end. In that case loadPhotos runs with a null folder.
                onItemSelectedListener = SpinnerItemSelectedListener { _, position ->
                    selectedFolder = viewModel.folders.value?.data?.getOrNull(position)
                    viewModel.loadPhotos(selectedFolder)
                }
            }
            // Each emission replaces the spinner adapter, and null data shows an empty list.
            viewModel.folders.observe(viewLifecycleOwner) { folders ->
                binding.spFolders.adapter =
                    ArrayAdapter(requireContext(), R.layout.item_spinner, folders.data.orEmpty().toTypedArray())
            }
            viewModel.photos.observe(viewLifecycleOwner) { photos ->
                adapter.submitList(photos.data) {
                    if (selectedFolder == null
                        && binding.rvPhotos.computeVerticalScrollOffset() == 0
                    ) {
                        binding.rvPhotos.smoothScrollToPosition(0)
                    }
                }
            }
            viewModel.loading.observe(viewLifecycleOwner) {
                // The loader only shows while the list is empty. A reload over photos already
                // shown does not bring it up.
                binding.ivLoader.isVisible = adapter.currentList.isEmpty() && it
            }
            viewModel.selectedPhoto.observe(viewLifecycleOwner) {
                val selectedPhoto = it.data
                binding.ivPhotoPreview.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // A ratio of "1" makes the preview square, and "0" is used when nothing is
                    // selected.
                    dimensionRatio = if (selectedPhoto == null) "0" else "1"
                }
                binding.ivPhotoPreview.setImageBitmap(selectedPhoto)
            }
            viewModel.error.observe(viewLifecycleOwner) {
                it.data?.let { error ->
                    Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                }
            }
            // The first load runs on the IO dispatcher in the view model's scope with no folder.
            // Because of that scope, it is tied to the view model and not to this view.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadPhotos()
            }
        }
    }
}
