/*
 * Runs a full-screen, non-cancelable dialog for recording a voice clip, playing it back and
 * sending it, after first asking for the microphone permission. Taps reach RecordingClickListener
 * instances that each carry an index, while observeState renders the view model's state and reacts
 * to its events. Record events start or stop AudioRecorderService, and a send event measures the
 * file and hands it to ChatActivity.uploadAudio. A receiver for the recording-error action is
 * registered in onCreateView and removed in onDestroyView, which also stops playback of this
 * screen's file and the recording service. All five flows are collected only while the view is at
 * least STARTED and end with the view's lifecycle scope.
 */
package com.mimeza.fromm.star.ui.chat.record

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import binding.ChatRecordingBinding

import com.google.firebase.auth.internal.h_2
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.DefaultDialogBuilder
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.core.platform.permission.PermissionManager
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.service.AudioRecorderService
import com.mimeza.fromm.star.ui.chat.ChatActivity

import dagger.hilt.android.AndroidEntryPoint

import event.CancelEvent
import event.ToastEvent
import event.SendEvent
import event.StartRecordEvent
import event.StopRecordEvent

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import receiver.IndexedBroadcastReceiver

import state.IdleState
import state.PlayingState
import state.RecordingState
import state.UploadingState

import java.lang.ref.WeakReference

@AndroidEntryPoint
class ChatRecordingFragment : Hilt_ChatRecordingFragment<ChatRecordingBinding>() {
    /**
     * Scoped to the fragment rather than its view, so filePath, audioManager and the timer outlive
     * a view teardown; onDestroyView reads filePath and audioManager from it.
     */
    val viewModel by viewModels<ChatRecordingViewModel>()

    /**
     * Registered against the host activity in onCreateView and unregistered in onDestroyView, so
     * those two calls must stay paired.
     */
    private val broadcastReceiver = IndexedBroadcastReceiver(this, 7)

    private val permissionRequester = PermissionManager(h_2(WeakReference(this), 8))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the fullscreen dialog style and isCancelable false, back presses and outside taps
        // do not close the screen; it closes only through explicit dismiss() calls, such as on a
        // cancel event or from the permission popup buttons.
        setStyle(STYLE_NORMAL, R.style.Template_Dialog_Fullscreen)
        isCancelable = false

        // Both callbacks are assigned before requestPermissions runs below, so the result always
        // has a handler to reach.
        permissionRequester.onGranted = {
            // Nothing more to do once the permission is granted.
        }

        // On denial a popup offers either to give up or to open the system settings; both choices
        // also close this recording dialog.
        permissionRequester.onDenied = {
            DefaultDialog().apply {
                dialogTag = "PermissionSettingPopup"
                val builder = DefaultDialogBuilder(this)
                title = this@ChatRecordingFragment.activity?.getString(R.string.string_dialog_permission_title) ?: ""
                message = this@ChatRecordingFragment.activity?.getString(R.string.string_dialog_permission_description) ?: ""
                builder.setPositiveButtonText(
                    this@ChatRecordingFragment.activity?.getString(R.string.permission) ?: ""
                )
                builder.setNegativeButtonText(this@ChatRecordingFragment.activity?.getString(R.string.cancel) ?: "")
                // Without the permission nothing can be recorded, so the recording dialog closes
                // together with the popup.
                onClickCancel = { popup ->
                    popup.dismiss()
                    this@ChatRecordingFragment.dismiss()
                }
                // Both dialogs close before the system app-details screen opens; the package URI
                // built from this app's package name makes that screen show this app, where the
                // permission can be granted by hand.
                onClickConfirm = { popup ->
                    popup.dismiss()
                    this@ChatRecordingFragment.dismiss()
                    this@ChatRecordingFragment.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", this@ChatRecordingFragment.context?.packageName, null)
                        }
                    )
                }
            }.showSafely(requireActivity().supportFragmentManager)
        }

        // Runs on every onCreate, so a recreated fragment asks again; the outcome arrives through
        // the two callbacks set above.
        permissionRequester.requestPermissions(Manifest.permission.RECORD_AUDIO)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered on the activity with RECEIVER_NOT_EXPORTED, so only broadcasts sent from
        // within this app are delivered; each view creation registers once and each view
        // destruction unregisters once.
        val intentFilter = IntentFilter("com.mimeza.fromm.star.ACTION_RECORDING_ERROR")
        ContextCompat.registerReceiver(
            this@ChatRecordingFragment.requireActivity(),
            broadcastReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Must pair with the registration in onCreateView; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        activity?.unregisterReceiver(broadcastReceiver)

        val filePath = viewModel.filePath
        val audioManager = viewModel.audioManager
        // Playback is stopped only when the audio manager is playing this screen's file, so audio
        // from another URL is left alone; the timer is cancelled only in that case.
        if (audioManager.isPlayingUrl(filePath)) {
            audioManager.stop()
            viewModel.cancelTimer()
        }

        // 녹음 중지
        Intent(context, AudioRecorderService::class.java).apply {
            action = "stop_recording"
            context?.stopService(this)
        }
        // The progress views shown by a send event are hidden here, the only place in this class
        // that hides them.
        progressBar.visibility = View.GONE
        progressDescriptionText.visibility = View.GONE

        super.onDestroyView()
    }

    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558505, null, false)
        // Every required child view must exist; the id being looked up when one is missing is reported.
        var missingId = 2131362181
        // return@run leaves only the run block, skipping the binding constructor and falling
        // through to the throw below; the three guidelines and the last TextView must exist but
        // are not passed into ChatRecordingBinding.
        run {
            ViewBindings.findChildViewById<Guideline>(view, 2131362181) ?: return@run
            missingId = 2131362182
            ViewBindings.findChildViewById<Guideline>(view, 2131362182) ?: return@run
            missingId = 2131362185
            ViewBindings.findChildViewById<Guideline>(view, 2131362185) ?: return@run
            missingId = 2131362226
            val imgCancel = ViewBindings.findChildViewById<ImageView>(view, 2131362226) ?: return@run
            missingId = 2131362228
            val imgPause = ViewBindings.findChildViewById<ImageView>(view, 2131362228) ?: return@run
            missingId = 2131362233
            val imgPlay = ViewBindings.findChildViewById<ImageView>(view, 2131362233) ?: return@run
            missingId = 2131362234
            val imgRecord = ViewBindings.findChildViewById<ImageView>(view, 2131362234) ?: return@run
            missingId = 2131362236
            val imgRedo = ViewBindings.findChildViewById<ImageView>(view, 2131362236) ?: return@run
            missingId = 2131362238
            val imgResume = ViewBindings.findChildViewById<ImageView>(view, 2131362238) ?: return@run
            missingId = 2131362240
            val imgStop = ViewBindings.findChildViewById<ImageView>(view, 2131362240) ?: return@run
            missingId = 2131362659
            val controlArea = ViewBindings.findChildViewById<TextView>(view, 2131362659) ?: return@run
            missingId = 2131362669
            val statusText = ViewBindings.findChildViewById<TextView>(view, 2131362669) ?: return@run
            missingId = 2131362683
            val timerText = ViewBindings.findChildViewById<TextView>(view, 2131362683) ?: return@run
            missingId = 2131362684
            ViewBindings.findChildViewById<TextView>(view, 2131362684) ?: return@run
            // Reached only when every lookup succeeded; the root is cast to ConstraintLayout, so a
            // different root type in the layout fails here with a ClassCastException instead.
            return ChatRecordingBinding(
                view as ConstraintLayout,
                imgCancel,
                imgPause,
                imgPlay,
                imgRecord,
                imgRedo,
                imgResume,
                imgStop,
                controlArea,
                statusText,
                timerText
            )
        }
        // getResourceName gives the id's package:type/name form, so the message names the missing
        // view rather than a bare number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each of the eight controls gets its own RecordingClickListener holding this fragment and a
     * distinct index from 0 to 7.
     */
    override fun bindClickListeners() {
        with(binding) {
            imgPlay.setOnClickListener(RecordingClickListener(this@ChatRecordingFragment, 0))
            imgResume.setOnClickListener(RecordingClickListener(this@ChatRecordingFragment, 1))
            imgRedo.setOnClickListener(RecordingClickListener(this@ChatRecordingFragment, 2))
            imgRecord.setOnClickListener(RecordingClickListener(this@ChatRecordingFragment, 3))
            imgPause.setOnClickListener(RecordingClickListener(this@ChatRecordingFragment, 4))
            imgStop.setOnClickListener(RecordingClickListener(this@ChatRecordingFragment, 5))
            imgCancel.setOnClickListener(RecordingClickListener(this@ChatRecordingFragment, 6))
            controlArea.setOnClickListener(RecordingClickListener(this@ChatRecordingFragment, 7))
        }
    }

    override fun observeState() {
        // Collection pauses below STARTED, resumes on return, and is cancelled with the view's
        // lifecycle scope, so binding is only touched while the view exists.
        viewModel.stateFlow.flowWithLifecycle(
            viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED
        ).onEach {
            // This when has no else branch, so any state not listed leaves the screen as it was.
            when (it) {
                // Only the record button shows, and controlArea is dimmed to 0.33 and disabled
                // until a recording exists.
                IdleState.Ready -> {
                    binding.apply {
                        imgRecord.setVisible(true)
                        imgPlay.setVisible(false)
                        imgResume.setVisible(false)
                        imgStop.setVisible(false)
                        imgPause.setVisible(false)
                        imgRedo.setVisible(false)
                        statusText.text = context?.getString(R.string.chat_recording_prompt) ?: ""
                        controlArea.alpha = 0.33f
                        controlArea.isEnabled = false
                    }
                }

                // While recording, stop is the only visible button and controlArea stays dimmed
                // and disabled.
                RecordingState -> {
                    binding.apply {
                        imgRecord.setVisible(false)
                        imgPlay.setVisible(false)
                        imgResume.setVisible(false)
                        imgStop.setVisible(true)
                        imgPause.setVisible(false)
                        imgRedo.setVisible(false)
                        statusText.text = context?.getString(R.string.chat_recording_complete) ?: ""
                        controlArea.alpha = 0.33f
                        controlArea.isEnabled = false
                    }
                }

                // Recorded, Paused and Playing all show redo and a fully opaque, enabled
                // controlArea; they differ only in which of play, resume or pause is visible.
                IdleState.Recorded -> {
                    binding.apply {
                        imgRecord.setVisible(false)
                        imgPlay.setVisible(true)
                        imgResume.setVisible(false)
                        imgStop.setVisible(false)
                        imgPause.setVisible(false)
                        imgRedo.setVisible(true)
                        statusText.text = context?.getString(R.string.chat_recording_saved) ?: ""
                        controlArea.alpha = 1.0f
                        controlArea.isEnabled = true
                    }
                }

                IdleState.Paused -> {
                    binding.apply {
                        imgRecord.setVisible(false)
                        imgPlay.setVisible(false)
                        imgResume.setVisible(true)
                        imgStop.setVisible(false)
                        imgPause.setVisible(false)
                        imgRedo.setVisible(true)
                        statusText.text = context?.getString(R.string.chat_recording_saved) ?: ""
                        controlArea.alpha = 1.0f
                        controlArea.isEnabled = true
                    }
                }

                PlayingState -> {
                    binding.apply {
                        imgRecord.setVisible(false)
                        imgPlay.setVisible(false)
                        imgResume.setVisible(false)
                        imgStop.setVisible(false)
                        imgPause.setVisible(true)
                        imgRedo.setVisible(true)
                        statusText.text = context?.getString(R.string.chat_recording_saved) ?: ""
                        controlArea.alpha = 1.0f
                        controlArea.isEnabled = true
                    }
                }

                // Only disables controlArea; button visibility and status text stay as the
                // previous state left them.
                UploadingState -> {
                    binding.controlArea.alpha = 0.33f
                    binding.controlArea.isEnabled = false
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.cancelEventFlow.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
            // Any other value on this flow is ignored.
            if (it == CancelEvent) {
                dismiss()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.recordEventFlow.flowWithLifecycle(
            viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED
        ).onEach { event ->
            when (event) {
                is SendEvent -> {
                    // The progress views stay visible until onDestroyView hides them. The upload
                    // goes to the host only when it is a ChatActivity; otherwise the as? cast
                    // yields null and nothing is sent.
                    progressBar.visibility = View.VISIBLE
                    progressDescriptionText.text =
                        context?.getString(R.string.string_audio_processing) ?: ""
                    progressDescriptionText.visibility = View.VISIBLE

                    // Reads the duration metadata in milliseconds and converts it to whole seconds
                    // by integer division, e.g. "65432" gives 65, while missing metadata gives 0.
                    // release() sits in finally, so the retriever is freed even when setDataSource
                    // throws.
                    val duration = MediaMetadataRetriever().run {
                        try {
                            setDataSource(context, Uri.parse(event.filePath))
                            val durationString =
                                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            val durationMillis = durationString?.toLong() ?: 0L
                            durationMillis / 1000
                        } finally {
                            release()
                        }
                    }
                    (activity as? ChatActivity)?.uploadAudio(duration, event.filePath)
                }

                is StartRecordEvent -> {
                    // The target file path travels as the file_path extra, and the service is
                    // started rather than bound.
                    Intent(context, AudioRecorderService::class.java).apply {
                        putExtra("file_path", event.filePath)
                        context?.startService(this)
                    }
                }

                StopRecordEvent -> {
                    // stopService matches the service by its component, so the stop_recording
                    // action does not change which service stops; onDestroyView sends the same
                    // intent.
                    Intent(context, AudioRecorderService::class.java).apply {
                        action = "stop_recording"
                        context?.stopService(this)
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // filterIsInstance runs before the lifecycle gate, so other UI event types are dropped
        // here, and the toast text is resolved with the current context only when it is shown.
        viewModel.uiEventsFlow.filterIsInstance<ToastEvent>().flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach { event ->
            defaultToast.show(type = ToastType.Normal, message = event.text.resolve(requireContext()))
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.playbackPositionFlow.flowWithLifecycle(
            viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        ).onEach {
            // Integer division splits milliseconds into minutes and seconds, e.g. 125000 gives 125
            // s, then 2 min and 5 s, shown as "02 : 05"; parts under 10 get a leading zero, and
            // 100 minutes or more print in full.
            val seconds = it / 1000
            val minutes = seconds / 60
            val remainingSeconds = seconds - (minutes * 60)

            binding.timerText.text = buildString {
                append(if (minutes < 10) "0$minutes" else minutes)
                append(" : ")
                append(if (remainingSeconds < 10) "0$remainingSeconds" else remainingSeconds)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
