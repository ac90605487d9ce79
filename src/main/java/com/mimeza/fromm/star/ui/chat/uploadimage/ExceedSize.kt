/*
 * Error dialog state holding the pages whose images are over the size limit.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

data class ExceedSize(val pages: List<String>) : UploadImageMarker
