/*
 * Turns the MediaOption flags into the camera controller's preview arguments and passes both error
 * callbacks through unchanged.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.model.MediaOption
import com.mimeza.fromm.feature.live.utils.CameraController

/** The broadcast's camera preview, following the media option: camera on or off, facing, microphone. */
@Composable
internal fun CameraView(
	modifier: Modifier = Modifier,
	cameraController: CameraController,
	mediaOption: MediaOption,
	onConnectionError: () -> Unit,
	onCameraError: () -> Unit,
) {
	// Two booleans become enums and isAudioOn is inverted into muted; e.g. isFrontCamera false,
	// isCameraOn true and isAudioOn false give BACK, ON and muted true.
	cameraController.Preview(
		modifier = modifier.fillMaxSize(),
		facing = if (mediaOption.isFrontCamera) CameraController.Facing.FRONT else CameraController.Facing.BACK,
		state = if (mediaOption.isCameraOn) CameraController.CameraState.ON else CameraController.CameraState.OFF,
		muted = !mediaOption.isAudioOn,
		onConnectionError = onConnectionError,
		onCameraError = onCameraError,
	)
}
