package com.mimeza.fromm.core.platform.media

import android.net.Uri

// ********* 결과 콜백 분리용 data class ********** //
data class ImagesSelected(val uris: List<Uri>) : MediaPickerState() {
    override fun toString(): String = "Image(uris=$uris)"
}
