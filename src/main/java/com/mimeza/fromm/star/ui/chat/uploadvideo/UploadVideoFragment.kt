/*
 * Plays a picked video in ExoPlayer and hands a result bundle to the previous screen before
 * navigating up. setupViews resolves the argument URI to a file path. The player is built on start
 * and released on stop, saving its position in fields so playback resumes there. Send returns
 * RESULT_VIDEO with the URI, and toolbar back and system back return RESULT_BACK.
 */
package com.mimeza.fromm.star.ui.chat.uploadvideo

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.navArgs
import binding.UploadVideoBinding
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.star.R
import extensions.setFragmentResult
import util.getFallbackPathFromUri
import util.getPathFromUri
import util.toBundle

class UploadVideoFragment :
  UploadVideoFragmentBase<UploadVideoBinding, UploadMediaViewModel>() {
  override val viewModel by viewModels<UploadMediaViewModel>()

  /** Inflates the XML layout for Binding. */
  override fun createBinding(): UploadVideoBinding =
    UploadVideoBinding.inflate(layoutInflater)

  private var backPressedCallback: OnBackPressedCallback? = null

  private var player: ExoPlayer? = null

  /**
   * Saved by releasePlayer and applied by initializePlayer's seekTo; both stay 0 until the first
   * stop, so the first start plays from the beginning.
   */
  private var playbackPositionMs = 0L
  private var currentWindowIndex = 0

  private val navArgs: UploadVideoFragmentArgs by navArgs()
  /**
   * Stays empty when no path resolves, so initializePlayer then sets no media item.
   */
  private var videoPath = ""

  override fun setupViews() {
    val uri = navArgs.uri.toUri()
    val context = requireContext()
    videoPath = activity?.run {
      // When getPathFromUri gives null the fallback is used, and an empty result shows the load
      // error.
      val path = getPathFromUri(context, uri) ?: getFallbackPathFromUri(this, uri)
      if (path.isEmpty()) {
        Toast.makeText(context, context.getString(R.string.error_load_media), Toast.LENGTH_SHORT)
          .show()
      }
      path
    } ?: ""

    if (videoPath.isEmpty()) {
      navigateUp()
    }

    binding.toolbar.setBackClickListener {
      navigateUp()
    }

    // onStart also calls this; the null check inside reuses one player, and an existing media item
    // is kept, so the second call only seeks and prepares again.
    initializePlayer()

    binding.playerView.visibility = View.VISIBLE

    binding.toolbar.setBackClickListener {
      setFragmentResult(
        toBundle(RESULT to RESULT_BACK)
      )
      navigateUp()
    }

    binding.toolbar.setRightTextEnabled(true)
    binding.toolbar.rightAction.rightText.text = context?.getString(R.string.saturate_send) ?: ""
    binding.toolbar.rightAction.rightText.setOnClickListener {
      val toBundle = toBundle(
        RESULT to RESULT_VIDEO,
        RESULT_DATA to navArgs.uri,
      )
      setFragmentResult(toBundle)
      navigateUp()
    }

    binding.playerView.findViewById<View>(androidx.media3.ui.R.id.exo_controller)?.visibility = View.GONE
  }

  override fun setupObservers() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Tied to this fragment's lifecycle, so it is active only while the fragment is started, and
    // it sends the same RESULT_BACK as the toolbar.
    backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
      setFragmentResult(
        toBundle(RESULT to RESULT_BACK)
      )
      navigateUp()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    backPressedCallback?.remove()
    backPressedCallback = null
  }

  override fun onStart() {
    super.onStart()
    initializePlayer()
  }

  override fun onStop() {
    super.onStop()
    releasePlayer()
  }

  /** Returns the fragment-scoped view model. */

  public fun initializePlayer() {
    if (player == null) {
      player =
        ExoPlayer.Builder(requireContext()).build()
      binding.playerView.player = player

      binding.playerView.showController()
    }

    val currentMediaItem = player?.currentMediaItem
    // Only load the video when the player has nothing to resume
    if (currentMediaItem == null && videoPath.isNotEmpty()) {
      val mediaItem = MediaItem.fromUri(videoPath)
      player?.setMediaItem(mediaItem)
    }

    player?.playWhenReady = true
    player?.seekTo(currentWindowIndex, playbackPositionMs)
    player?.prepare()
  }

  private fun releasePlayer() {
    player?.let { exoPlayer ->
      playbackPositionMs = exoPlayer.currentPosition
      currentWindowIndex = exoPlayer.currentMediaItemIndex
      exoPlayer.release()
    }
    player = null
  }
}

/**
 * Bundle key whose value is RESULT_BACK or RESULT_VIDEO; RESULT_DATA is added only with
 * RESULT_VIDEO.
 */
private const val RESULT: String = "RESULT"

private const val RESULT_BACK: String = "RESULT_BACK"
private const val RESULT_VIDEO: String = "RESULT_VIDEO"

private const val RESULT_DATA: String = "RESULT_DATA"
