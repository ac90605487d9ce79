package com.mimeza.fromm.star.ui.chat.video

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBinding

import coil.load

import com.google.firebase.auth.internal.h_2
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.permission.PermissionManager
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.ChatViewModel

import databinding.FragmentChatVideoBinding

import format.toTimeText

import listener.ChatSettingsClickListener

import receiver.DownloadCompleteReceiver

import util.firstString
import util.showToast

import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * Shows a chat video's thumbnail and running time from the nav args, and lets the user download
 * the video.
 */
class ChatVideoFragment : BaseChatVideoFragment<FragmentChatVideoBinding, ChatVideoViewModel>() {

    override val viewModel: ChatVideoViewModel by viewModels()
    /**
     * Shared with the activity, unlike viewModel, which is scoped to this fragment.
     */
    private val chatViewModel: ChatViewModel by activityViewModels()
    private val navArgs by navArgs<ChatVideoFragmentArgs>()

    @Inject
    lateinit var downloadHelper: DownloadHelper

    private val downloadReceiver: BroadcastReceiver = DownloadCompleteReceiver(this, 8)

    private val permissionHelper = PermissionManager(h_2(WeakReference(this), 8))

    override fun createBinding(): ViewBinding = FragmentChatVideoBinding.inflate(layoutInflater)

    override fun initView() {
        with(binding) {
            toolbar.setLeftCloseClickListener {
                navigateUp()
            }

            toolbar.setRightButton(R.drawable.ic_download) {
                // From API 30 the download starts at once; only older versions first request
                // WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    downloadVideo()
                } else {
                    with(permissionHelper) {
                        // Both callbacks are set before requestPermissions runs, so the result
                        // finds them in place.
                        onGranted = {
                            downloadVideo()
                        }
                        // A denial opens a settings dialog instead of downloading.
                        onDenied = {
                            val dialog = DefaultDialog().apply {
                                dialogTag = "PermissionSettingPopup"
                            }
                            DefaultDialogBuilder(dialog).apply {
                                dialog.title = activity?.getString(R.string.permission_disallowed_title) ?: ""
                                dialog.message = activity?.getString(R.string.permission_disallowed) ?: ""
                                setNegativeButtonText(activity?.getString(R.string.permission_set_name) ?: "")
                                setOnConfirmListener {
                                    it.k()
                                }
                            }
                            dialog.show(requireActivity().supportFragmentManager)
                        }
                        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
            }

            imgThumbnail.load(navArgs.thumbnailUrl) {
                // Sends the same Cookie header as the video download in downloadVideo.
                addHeader("Cookie", firstString)
            }

            textRunningTime.text = navArgs.runningTime.toTimeText(context)

            buttonPlay.setOnClickListener(ChatSettingsClickListener(this@ChatVideoFragment, 9))
        }
    }

    override fun setupObservers() {
        with(viewModel) {
        }
        super.setupObservers()
    }

    override fun setupListeners() {

    }

    override fun onViewReady() {
        with(chatViewModel) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the activity here and unregistered in onDestroy, so the receiver lives
        // exactly as long as this fragment instance.
        ContextCompat.registerReceiver(
                requireActivity(),
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(downloadReceiver)
    }

    private fun downloadVideo() {
        showToast(activity?.getString(R.string.chat_start_download) ?: "", ToastType.Error)

        val url = navArgs.videoUrl
        val headers = listOf("Cookie" to firstString)
        // The trailing lambda only shows the download-failed toast.
        downloadHelper.downloadMedia(url, headers) {
            showToast(activity?.getString(R.string.chat_download_failed) ?: "", ToastType.Error)
        }
    }
}
