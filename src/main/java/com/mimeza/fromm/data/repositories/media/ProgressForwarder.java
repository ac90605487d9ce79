/*
 * Passes each multipart upload progress report, with its uploaded and total counts unchanged, on
 * to the wrapped UploadProgressListener.
 */
package com.mimeza.fromm.data.repositories.media;

import com.mimeza.fromm.data.datasource.network.utils.MultipartCallback;

import upload.UploadProgressListener;

// “フォワード用の薄いアダプタ”
public final class ProgressForwarder implements MultipartCallback {
    public final UploadProgressListener listener;

    public ProgressForwarder(UploadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onProgress(long uploaded, long total) {
        UploadProgressListener current = listener;
        // A null listener is accepted at construction, and progress reports are then dropped.
        if (current != null) {
            current.onProgress(uploaded, total);
        }
    }
}
