/*
 * Builds an OkHttp request body that streams a file to the sink in chunks and reports the
 * cumulative byte count after each chunk.
 */
@file:JvmName("MultipartCallbackKt")

package com.mimeza.fromm.data.datasource.network.utils

import java.io.File
import java.lang.ref.WeakReference
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

fun createCallbackRequestBody(
    file: File,
    contentType: MediaType? = null,
    uploadCallback: WeakReference<MultipartCallback>
): RequestBody {
    return object : RequestBody() {
        override fun contentType(): MediaType? = contentType

        /**
         * This is the same total that is passed to onProgress.
         */
        override fun contentLength(): Long = file.length()

        override fun writeTo(sink: BufferedSink) {
            val length = file.length()
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            val inputStream = file.inputStream()
            var uploaded = 0L
            inputStream.use {
                while (true) {
                    val read = it.read(buffer)
                    if (read == -1) {
                        break
                    }
                    sink.write(buffer, 0, read)
                    uploaded += read
                    // The listener is held weakly, so once it is collected the progress calls are
                    // skipped; with an 8192-byte buffer, a 20000-byte file reports 8192, 16384,
                    // then 20000.
                    uploadCallback.get()?.onProgress(uploaded, length)
                }
            }
        }
    }
}
