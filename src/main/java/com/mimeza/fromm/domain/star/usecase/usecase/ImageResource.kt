/*
 * Image upload request; UploadUseCase forwards file, width, height and the Int callback unchanged
 * to uploadImage.
 */
package com.mimeza.fromm.domain.star.usecase.usecase


import upload.Resource

data class ImageResource(
    val file: String,
    val width: Int,
    val height: Int,
    val callback: (Int) -> Unit
) : Resource() {
    override fun toString(): String {
        return "Image(file=$file, width=$width, height=$height, callback=${callback})"
    }
}
