/*
 * Shows one chat image full screen in a zoomable PhotoView, loading the URL from the navigation
 * arguments, and lets the user download it. The download button starts the download directly on
 * API 30 and later; on older versions it goes through PermissionManager, whose granted callback
 * starts the download and whose denied callback shows a help dialog. The image load and the
 * download both send CommonUtils.firstString as a Cookie header. A download-complete receiver is
 * registered on the activity in onCreate and unregistered in onDestroy, so it lives as long as the
 * fragment, not its view.
 */
package com.mimeza.fromm.star.ui.chat.image

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.util2.CommonUtils
import coil.load
import com.github.chrisbanes.photoview.PhotoView
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.common.ui.view.ActionToolbar
import com.mimeza.fromm.core.base.common.activity.CommonUiActivity
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.core.platform.media.DownloadHelper
import androidx.activity.result.contract.ActivityResultContracts
import com.mimeza.fromm.core.platform.permission.PermissionManager
import com.mimeza.fromm.core.platform.permission.PermissionRequester
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.ChatViewModel
import download.DownloadReceiver
import views.ViewFinder

class ChatImageFragment : ChatImageFragmentBase<ChatImageBinding, ChatImageViewModel>() {
    // Set by ChatImageFragmentBase when the fragment is attached.
    lateinit var downloadHelper: DownloadHelper

    /**
     * Activity-scoped, so this is the same ChatViewModel instance that other fragments of the
     * activity get.
     */
    private val chatViewModel: ChatViewModel by activityViewModels()

    /**
     * The URL here is used both for displaying the image and for downloading it.
     */
    private val args: ChatImageFragmentArgs by navArgs()

    private val downloadReceiver = DownloadReceiver(this, 6)
    /**
     * Registered at construction, as the activity-result API requires of a fragment.
     */
    private val permissionHelper = PermissionManager(object : PermissionRequester {
        override fun registerPermissionLauncher(callback: (Map<String, Boolean>) -> Unit) =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { callback(it) }

        override fun getContext(): Context? = context
    })

    /**
     * Scoped to this fragment and handed to the base class through the viewModel override.
     */
    private val imageViewModel: ChatImageViewModel by viewModels()

    override fun createBinding(): ChatImageBinding {
        // Inflates the layout and binds the toolbar and photo view by id.
        val view = layoutInflater.inflate(2131558504, null, false)
        // missingId follows the lookup in progress, so the exception names the first view that was
        // not found. If the toolbar is found but the photo view is not, it reports the second id.
        var missingId = 2131361855
        val toolbar = ViewFinder.findChildViewById(view, 2131361855) as ActionToolbar?
        if (toolbar != null) {
            missingId = 2131362227
            val imgPhoto = ViewFinder.findChildViewById(view, 2131362227) as PhotoView?
            if (imgPhoto != null) {
                return ChatImageBinding(view as ConstraintLayout, toolbar, imgPhoto)
            }
        }
        // The resource name is only resolved on failure, to make the message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        with(binding) {
            toolbar.setLeftCloseClickListener { navigateUp() }
            toolbar.setRightDownLoadClickListener(2131231162) {
                // Below API 30 the write-storage permission must be granted first; from R onward
                // the download starts without asking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    startDownload()
                } else {
                    // Both callbacks are set before the request, and they are set again on every
                    // click.
                    permissionHelper.onGranted = { startDownload() }
                    // A refusal shows a one-button dialog whose confirm only dismisses it; texts
                    // fall back to empty strings when the fragment is detached.
                    permissionHelper.onDenied = {
                        val dialog = DefaultDialog()
                        dialog.dialogTag = "PermissionSettingPopup"
                        val builder = DefaultDialogBuilder(dialog)
                        dialog.title = activity?.getString(R.string.popup_help_desc_title) ?: ""
                        dialog.message = activity?.getString(R.string.popup_help_desc_message) ?: ""
                        builder.setPositiveButtonText(activity?.getString(R.string.word_confirm) ?: "")
                        builder.setOnConfirmListener { it.dismiss() }
                        dialog.showSafely(requireActivity().supportFragmentManager)
                    }
                    permissionHelper.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }

            // Coil loads the image with the same Cookie value that startDownload sends.
            imgPhoto.load(args.url) {
                addHeader("Cookie", CommonUtils.firstString)
            }
        }
    }

    override fun setupViews() = Unit

    override fun setupObservers() {
        // Reading the delegate creates or fetches the activity-scoped ChatViewModel; no observers
        // are attached here.
        chatViewModel
    }

    override fun onViewReady() {
        // This creates the ViewModel before the base class runs, because viewModel returns it.
        imageViewModel
        super.onViewReady()
    }

    /**
     * The base class reads this property, which returns the lazily created imageViewModel.
     */
    override val viewModel: ChatImageViewModel get() = imageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // The receiver is registered on the activity, and the exported flag lets broadcasts from
        // outside the app, such as DownloadManager's, reach it.
        ContextCompat.registerReceiver(requireActivity(), downloadReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate; if the activity is already gone, nothing
        // is unregistered.
        activity?.unregisterReceiver(downloadReceiver)
    }

    override fun onStart() {
        super.onStart()
        // Light status bar unless the activity is in dark mode.
        val baseActivity = activity as? CommonUiActivity
        // The != true check treats a null result as not dark; if the activity isn't a
        // CommonUiActivity, nothing is set.
        val lightStatusBar = baseActivity?.isDarkMode() != true
        baseActivity?.setLightStatusBar(lightStatusBar)
    }

    /**
     * The progress toast is shown before the request is handed to DownloadHelper, and progress
     * callbacks are ignored.
     */
    private fun startDownload() {
        CommonUtils.showToast(this, activity?.getString(R.string.alert_download_progress) ?: "")
        // CommonUtils.firstString is sent as a Cookie header, matching the cookie given to the image
        // load above. Failures show the error toast after the progress toast.
        downloadHelper.downloadMedia(args.url, listOf("Cookie" to CommonUtils.firstString), onDownloading = {}, onError = {
            CommonUtils.showToast(this, activity?.getString(R.string.alert_download_error) ?: "")
        })
    }
}
