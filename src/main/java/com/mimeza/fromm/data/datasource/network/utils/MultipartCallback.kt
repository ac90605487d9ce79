/*
 * Receives upload progress as bytes sent so far and total bytes.
 */
package com.mimeza.fromm.data.datasource.network.utils

interface MultipartCallback {
    fun onProgress(progress: Long, total: Long)
}
