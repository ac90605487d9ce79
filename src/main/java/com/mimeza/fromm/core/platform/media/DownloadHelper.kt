/*
 * Queues media downloads with the system DownloadManager into a subfolder of the public Pictures
 * directory. A map from URL to download id means a repeat request for a URL whose download is
 * still pending, running or paused only calls onDownloading. The id is stored only after
 * enqueueing succeeds. Any exception along the way goes to onError instead of being thrown.
 */
package com.mimeza.fromm.core.platform.media

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.text.TextUtils

class DownloadHelper(
    private val context: Context,
) {
    /**
     * Kept for the helper's lifetime. Entries are overwritten on each new enqueue and never
     * removed, so once a download finishes the same URL can be queued again.
     */
    private val downloadIds: MutableMap<String, Long> = mutableMapOf()
    private val downloadManager: DownloadManager by lazy {
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    fun downloadMedia(
        url: String,
        requestHeaders: List<Pair<String, String>>,
        onDownloading: () -> Unit,
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = {},
    ) {
        try {
            val fileExtension = getFileExtension(url)
            if (isDownloading(url)) {
                onDownloading()
                return
            }
            val request = DownloadManager.Request(Uri.parse(url)).apply {
                setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                // The file name is the current epoch milliseconds plus the URL's extension. If the
                // URL has no extension, the name ends with a bare dot.
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_PICTURES,
                    "fromm/${System.currentTimeMillis()}.$fileExtension",
                )
                setTitle(context.getString(R.string.bs_widget_image_save_notification_title))
                setDescription(context.getString(R.string.bs_widget_image_save_notification_description))
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setVisibleInDownloadsUi(true)
                allowScanningByMediaScanner()
                requestHeaders.forEach {
                    this.addRequestHeader(it.first, it.second)
                }
            }
            val downloadId: Long = downloadManager.enqueue(request)
            downloadIds[url] = downloadId
            onSuccess()
        } catch (e: Exception) {
            onError(e)
        }
    }

    private fun getFileExtension(fileUrl: String): String {
        var url = fileUrl
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        val fragment: Int = url.lastIndexOf('#')
        if (fragment > 0) {
            url = url.substring(0, fragment)
        }
        val query: Int = url.lastIndexOf('?')
        if (query > 0) {
            url = url.substring(0, query)
        }
        val filenamePos: Int = url.lastIndexOf('/')
        // If there is no slash at all, the original input, with fragment and query still attached,
        // is used as the file name.
        val filename: String = if (0 <= filenamePos) url.substring(filenamePos + 1) else fileUrl
        if (filename.isNotEmpty()) {
            val dotPos: Int = filename.lastIndexOf('.')
            if (0 <= dotPos) {
                return filename.substring(dotPos + 1)
            }
        }
        return ""
    }

    private fun isDownloading(url: String): Boolean {
        val downloadId: Long = downloadIds[url] ?: return false

        val query: DownloadManager.Query = DownloadManager.Query().setFilterById(downloadId)
        val cursor: Cursor = downloadManager.query(query)
        cursor.use {
            if (cursor.moveToFirst()) {
                val i: Int = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                return when (cursor.getInt(i)) {
                    DownloadManager.STATUS_RUNNING -> true
                    DownloadManager.STATUS_PAUSED -> true
                    DownloadManager.STATUS_PENDING -> true
                    else -> false
                }
            }
        }
        return false
    }
}
