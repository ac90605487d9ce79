/*
 * Shows a chat video's thumbnail and running time from its navigation arguments, and lets the user
 * play the video in an external player or download it. A download tap on API 30 and above starts
 * the download at once, while older versions first ask for storage write permission through
 * PermissionManager and show an explanatory dialog if it is refused. A download-complete receiver
 * is registered on the activity in onCreate and unregistered in onDestroy, so those two calls must
 * stay paired. The thumbnail load and the download both send the same Cookie header taken from
 * CommonUtils.
 */
package com.mimeza.fromm.star.ui.chat.video

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import app.util2.CommonUtils

import coil.load

import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.permission.PermissionManager
import com.mimeza.fromm.core.platform.permission.PermissionRequester
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.ChatViewModel

import databinding.FragmentChatVideoBinding

import download.DownloadReceiver

import timeformat.formatRunningTime

class ChatVideoFragment : ChatVideoBaseFragment<FragmentChatVideoBinding, ChatVideoViewModel>() {

    override val viewModel: ChatVideoViewModel by viewModels()
    private val chatViewModel: ChatViewModel by activityViewModels()
    val args by navArgs<ChatVideoFragmentArgs>()

    // Set by ChatVideoBaseFragment when the fragment is attached.
    lateinit var downloadHelper: DownloadHelper

    /**
     * The receiver is created once, so the instance unregistered in onDestroy is the same one
     * registered in onCreate.
     */
    private val downloadReceiver: BroadcastReceiver = DownloadReceiver(this, 8)

    /**
     * registerForActivityResult may only be called before the fragment is started, so
     * PermissionManager must request its launcher through this adapter early in the lifecycle.
     */
    private val permissionHelper = PermissionManager(object : PermissionRequester {
        override fun registerPermissionLauncher(callback: (Map<String, Boolean>) -> Unit) =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { callback(it) }

        // Returns null while the fragment is detached.
        override fun getContext(): Context? = context
    })

    override fun createBinding(): FragmentChatVideoBinding = FragmentChatVideoBinding.inflate(layoutInflater)

    override fun initView() {
        with(binding) {
            toolbar.setLeftCloseClickListener {
                navigateUp()
            }

            toolbar.setRightDownLoadClickListener(R.drawable.ic_download) {
                // From API 30, WRITE_EXTERNAL_STORAGE no longer grants write access, so the
                // download is started without a permission request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    downloadVideo()
                } else {
                    with(permissionHelper) {
                        // Both callbacks are assigned again on every tap, just before the request,
                        // so the request uses the handlers set here.
                        onGranted = {
                            downloadVideo()
                        }
                        onDenied = {
                            val dialog = DefaultDialog().apply {
                                dialogTag = "PermissionSettingPopup"
                            }
                            DefaultDialogBuilder(dialog).apply {
                                // Each text falls back to an empty string if the activity is gone.
                                dialog.title = activity?.getString(R.string.popup_help_desc_title) ?: ""
                                dialog.message = activity?.getString(R.string.popup_help_desc_message) ?: ""
                                setPositiveButtonText(activity?.getString(R.string.word_confirm) ?: "")
                                setOnConfirmListener {
                                    it.dismiss()
                                }
                            }
                            dialog.showSafely(requireActivity().supportFragmentManager)
                        }
                        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
            }

            // Coil sends the Cookie header with the thumbnail request.
            imgThumbnail.load(args.thumbnailUrl) {
                addHeader("Cookie", CommonUtils.firstString)
            }

            // runningTime is converted to Long before formatting, and the possibly null context is
            // passed through.
            textRunningTime.text = args.runningTime.toLong().formatRunningTime(context)

            buttonPlay.setOnClickListener { play() }
        }
    }

    override fun setupObservers() {
        // Reading the delegate creates the fragment-scoped ViewModel.
        viewModel
    }

    override fun onViewReady() {
        chatViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered on the activity rather than the fragment, and
        // RECEIVER_EXPORTED lets the system DownloadManager broadcast reach it.
        ContextCompat.registerReceiver(
                requireActivity(),
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the activity is already null here, the receiver is not unregistered.
        activity?.unregisterReceiver(downloadReceiver)
    }

    private fun downloadVideo() {
        // The progress toast appears before the request is handed to DownloadHelper.
        CommonUtils.showToast(this, activity?.getString(R.string.alert_download_progress) ?: "")

        val url = args.videoUrl
        val headers = listOf("Cookie" to CommonUtils.firstString)
        // Progress updates are ignored and only an error toast is handled here; the completion
        // broadcast goes to downloadReceiver.
        downloadHelper.downloadMedia(url, headers, onDownloading = {}, onError = {
            CommonUtils.showToast(this, activity?.getString(R.string.alert_download_error) ?: "")
        })
    }

    /** Plays the video in the device's player; the signed-URL parameters are appended on every tap. */
    private fun play() {
        // appendQueryParameter adds the three parameters after any query the URL already has, so
        // "v.mp4?a=1" becomes "v.mp4?a=1&Policy=…&Signature=…&Key-Pair-Id=…".
        val uri = Uri.parse(args.videoUrl).buildUpon()
            .appendQueryParameter("Policy", CommonUtils.secondString)
            .appendQueryParameter("Signature", CommonUtils.thirdString)
            .appendQueryParameter("Key-Pair-Id", CommonUtils.fourthString)
            .build()
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*"))
    }
}
