/*
 * Intent carrying a list of image URI strings for the upload flow.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

data class Initialize(val uris: List<String>) : UploadImageIntent
