/*
 * Intent that the crop result callback sends with the cropped image's path.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

data class ImageCropped(val uri: String) : UploadImageIntent
