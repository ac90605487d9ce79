/*
 * Hosts the image upload Compose screen and turns the UI states it emits into navigation or
 * cropping. The Compose content gets the URIs from the navigation arguments plus the picker view
 * model, and its action listener handles the back, exit and crop states. Back and exit both set a
 * fragment result under the RESULT key before navigating up, and exit also adds the chosen file
 * paths as RESULT_DATA. Crop results go back into the picker view model as ImageCropped intents,
 * so the screen and the cropper share that one view model.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import binding.UploadImageBinding
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.uploadvideo.UploadMediaViewModel
import extensions.setFragmentResult
import util.toBundle

class UploadImageFragment : UploadImageFragmentBase<UploadImageBinding, UploadMediaViewModel>() {

    override val viewModel: UploadMediaViewModel by viewModels()
    /**
     * The Compose screen and the crop callback both use this view model, which is separate from
     * the base class's viewModel.
     */
    private val pickerViewModel: ImageUploadViewModel by viewModels()
    private val navArgs by navArgs<UploadImageFragmentArgs>()

    /**
     * Registered in a property initializer so that it exists before the fragment starts, as the
     * Activity Result API requires.
     */
    private val cropLauncher =
        registerForActivityResult(CropImageContract()) {
            // If the cropper gives no file path, an empty string is still sent as ImageCropped.
            pickerViewModel.handleIntent(ImageCropped(it.getUriFilePath(requireContext()) ?: ""))
        }

    override fun createBinding() = UploadImageBinding.inflate(layoutInflater)

    override fun setupViews() {
        with(binding.composeView) {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                ImageUploadScreen(
                    activity = requireActivity(),
                    uris = navArgs.uris.toList(),
                    onActionListener = {
                        when (it) {
                            NavigateBack -> {
                                // Callers can tell a back press from a finished pick by the RESULT
                                // value, here RESULT_BACK versus RESULT_IMAGE below.
                                setFragmentResult(toBundle("RESULT" to "RESULT_BACK"))
                                navigateUp()
                            }

                            is Exit -> {
                                setFragmentResult(
                                    toBundle(
                                        "RESULT" to "RESULT_IMAGE",
                                        "RESULT_DATA" to it.filePaths,
                                    ),
                                )
                                navigateUp()
                            }

                            is OpenCrop -> {
                                // The result comes back through cropLauncher's callback, not here.
                                cropLauncher.launch(
                                    CropImageContractOptions(
                                        uri = Uri.parse(it.uri),
                                        cropImageOptions = CropImageOptions().apply {
                                            // The cropped output is PNG, requested at 2048 by 2048
                                            // pixels.
                                            outputCompressFormat = Bitmap.CompressFormat.PNG
                                            outputRequestWidth = 2048
                                            outputRequestHeight = 2048
                                            // Uses a fixed RGB color when the fragment has no
                                            // activity to read the theme color from.
                                            toolbarColor = activity?.getColor(R.color.ui_theme_100) ?: Color.rgb(0x99, 0x33, 0x99)
                                        },
                                    ),
                                )
                            }
                        }
                    },
                    viewModel = pickerViewModel,
                )
            }
        }
    }

    /**
     * No observers are registered; screen actions arrive through onActionListener instead.
     */
    override fun setupObservers() {
    }

}
