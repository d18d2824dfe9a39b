/*
 * Shows the cartoon made from a photo whose path arrives through navigation arguments, and lets
 * the user save or share it. Button taps go to the view model, and the fragment renders what it
 * exposes: the image state, save progress, share progress, and a low-space event that is collected
 * only while the view is resumed. Both the close button and system back go through
 * onCloseRequested. That method asks for confirmation while the view model's closeAlertEnabled
 * flag is set, and a successful save clears the flag before closing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.result

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.runWithErrorMessage
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentCartoonResultBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ViewUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.hideLoading
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showConfirmDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showLoading
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showMessage
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CartoonResultFragment : Fragment(R.layout.fragment_cartoon_result) {

    private val binding by viewBinding(FragmentCartoonResultBinding::bind)
    private val args by navArgs<CartoonResultArgs>()

    /**
     * The photo path is passed as a constructor parameter, so the view model starts the conversion
     * as soon as it is first accessed.
     */
    private val viewModel: CartoonResultViewModel by viewModel {
        parametersOf(args.photoPath)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applyInsets(view, ViewUtils.InsetsMode.DEFAULT)

        // The callback is registered against viewLifecycleOwner, so it is removed with the view.
        // System back follows the same confirm path as the close button.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onCloseRequested()
                }
            },
        )

        // The binding is read once into a local, so the observer lambdas below capture this
        // instance instead of going through the delegate each time.
        val binding = binding

        binding.btnClose.setOnClickListener { onCloseRequested() }
        binding.lytSave.setOnClickListener { viewModel.onSave() }
        binding.lytShare.setOnClickListener { viewModel.onShare() }

        // Low-memory warnings are shown only while the view is resumed
        val lifecycleOwner = viewLifecycleOwner
        // flowWithLifecycle restarts collection every time the view reaches RESUMED. Because
        // saveEvents replays its last value, the most recent warning is delivered again on each
        // restart.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.saveEvents
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { resource ->
                    resource.data?.let {
                        showMessage(
                            getString(R.string.message_low_memory_on_save_file_title) + ". " +
                                getString(R.string.message_low_memory_on_save_file_warning)
                        )
                    }
                }
        }

        viewModel.imageLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultImage.Loading -> {
                    // Loading only starts the loader animation and leaves group visibility as the
                    // layout sets it.
                    binding.ivLoader.playAnimation()
                }

                is ResultImage.Error -> {
                    // On Error both groups are hidden, leaving only the error text visible.
                    binding.groupLoading.isVisible = false
                    binding.groupResult.isVisible = false
                    binding.tvError.isVisible = true
                }

                is ResultImage.Success -> {
                    binding.groupLoading.isVisible = false
                    binding.groupResult.isVisible = true
                    // The image arrives as base64 and is decoded here on the main thread. The view
                    // model decodes the same string again for save and share.
                    binding.ivResult.setImageBitmap(decodeBitmap(result.base64))
                }
            }
        }

        viewModel.savePathLiveData.observe(viewLifecycleOwner) { result ->
            val context = context ?: return@observe

            when (result) {
                is Resource.Loading -> {
                    showLoading(getString(R.string.cartoon_result_saving))
                }

                is Resource.Error -> {
                    hideLoading()
                    showMessage(
                        getString(R.string.popup_common_error_title) + ". " +
                            getString(R.string.popup_common_error_in_keyboard_description)
                    )
                }

                is Resource.Success -> {
                    hideLoading()
                    // Confirming this dialog turns off closeAlertEnabled, so the close that
                    // follows pops back without asking a second time.
                    showConfirmDialog(
                        context = context,
                        message = R.string.cartoon_save_title,
                        onPositive = { dialog ->
                            dialog.dismiss()

                            viewModel.closeAlertEnabled = false
                            onCloseRequested()
                        }
                    )
                }
            }
        }

        viewModel.shareUriLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Loading -> showLoading()
                is Resource.Error -> {
                    hideLoading()
                    showMessage(
                        getString(R.string.popup_common_error_title) + ". " +
                            getString(R.string.popup_common_error_in_keyboard_description)
                    )
                }

                is Resource.Success -> {
                    hideLoading()
                    // The uri is sent as EXTRA_STREAM, and the read-grant flag lets the receiving
                    // app open that content uri.
                    startActivity(
                        Intent(Intent.ACTION_SEND).apply {
                            type = "image/*"
                            putExtra(Intent.EXTRA_STREAM, result.value)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                    )
                }
            }
        }
    }

    /**
     * The string is decoded to bytes and then to a Bitmap, and runWithErrorMessage wraps the whole
     * decode under the given message.
     */
    private fun decodeBitmap(base64: String): Bitmap {
        return runWithErrorMessage("Cannot decode Bitmap from base64 string") {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
    }

    private fun onCloseRequested() {
        // While the flag is true, a confirm dialog guards leaving, and nothing happens if there is
        // no context. Once the flag is false, the back stack is popped directly.
        if (viewModel.closeAlertEnabled) {
            context?.let { context ->
                showConfirmDialog(
                    context = context,
                    message = R.string.cartoon_close_alert_description,
                    onPositive = { dialog ->
                        dialog.dismiss()
                        findNavController().popBackStack()
                    },
                )
            }
        } else {
            findNavController().popBackStack()
        }
    }
}
