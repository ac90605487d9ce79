/*
 * Browser event reporting an upload's status together with its progress value.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class Uploading(
    val status: PostStatus.Uploading.Status,
    val progress: Int,
): BrowserEventBase()
