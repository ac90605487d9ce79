/*
 * Intent carrying a list of file paths, named for the send click.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

data class OnClickSend(val filePaths: List<String>) : UploadImageIntent
