package com.mimeza.fromm.core.platform.media

class MediaPicker {

    /**
     * Passed to onDenied. Each case is a singleton whose message is its own name.
     */
    sealed class Fail(message: String) : Exception(message) {
        data object PermissionDenied : Fail("PermissionDenied")
        data object NotSupportedFormat : Fail("NotSupportedFormat")
        data object ExceedVideoRunningTime : Fail("ExceedVideoRunningTime")
    }

    var onSelected: (MediaPickerAction, String) -> Unit = { _, _ -> }

    var onDenied: (Fail) -> Unit = {}
}
