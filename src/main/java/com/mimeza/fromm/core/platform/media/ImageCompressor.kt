/*
 * Decodes an image file upright according to its EXIF orientation and writes two PNG copies of it
 * to the app cache directory. It first reads only the bounds and picks a power-of-two sample size,
 * so large files are decoded smaller. It then builds a rotation matrix and, when the size must
 * shrink to fit maxWidth and maxHeight, adds an aspect-preserving scale. One copy gets rotation
 * and scale, the other rotation only; each is saved and returned as an Image, or as null if its
 * save failed.
 */
package com.mimeza.fromm.core.platform.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.math.roundToInt

class ImageCompressor(private val context: Context) {

    /**
     * The returned pair holds the rotation-only copy first and the rotated and scaled copy second.
     */
    fun resizeImage(
        originalPath: String,
        maxWidth: Double,
        maxHeight: Double
    ): Pair<Image?, Image?> {
        val exif = ExifInterface(originalPath)
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        // Any other orientation value, including the mirrored ones, is treated as 0 degrees.
        val degree = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        // 샘플링을 통해 메모리 사용량을 줄임
        val options = BitmapFactory.Options().apply {
            // With this flag set, decodeFile returns no bitmap and only fills outWidth and
            // outHeight.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(originalPath, options)

        // 원본 크기와 대상 크기를 비교하여 적절한 샘플링 비율 계산
        val orginalHeight = options.outHeight
        val originalWidth = options.outWidth
        val targetSize = 2048 // 목표 최대 크기
        var sampleSize = 1

        // Example: 9000x8192 halves to 4500x4096; 4096/1 and 4096/2 both reach 2048 while 4096/4
        // does not, so sampleSize ends at 4 and the decode is about 2250x2048.
        if (orginalHeight > targetSize || originalWidth > targetSize) {
            val halfHeight: Int = orginalHeight / 2
            val halfWidth: Int = originalWidth / 2

            while ((halfHeight / sampleSize) >= targetSize &&
                (halfWidth / sampleSize) >= targetSize
            ) {
                sampleSize *= 2
            }
        }

        options.apply {
            inSampleSize = sampleSize
            inJustDecodeBounds = false
        }

        // 샘플링된 비트맵 디코딩
        val originalBitmap = BitmapFactory.decodeFile(originalPath, options)

        // Width and height are swapped for 90 and 270 so the limits apply to the image as it will
        // appear after rotation.
        val width = if (degree == 90 || degree == 270) {
            originalBitmap.height
        } else {
            originalBitmap.width
        }
        val height = if (degree == 90 || degree == 270) {
            originalBitmap.width
        } else {
            originalBitmap.height
        }

        // 비율 유지하며 리사이징
        var resizedWidth = width
        var resizedHeight = height

        // Example: 3000x2000 with limits 1000x500 becomes 1000x667 here, then 750x500 in the
        // height step.
        if (width > maxWidth) {
            resizedHeight = (height * (maxWidth / width)).roundToInt()
            resizedWidth = maxWidth.roundToInt()
        }

        if (resizedHeight > maxHeight) {
            resizedWidth = (resizedWidth * (maxHeight / resizedHeight)).roundToInt()
            resizedHeight = maxHeight.roundToInt()
        }

        // Two separate matrices are needed because only the first one receives the scale below.
        val orientationMatrix = Matrix().apply { postRotate(degree.toFloat()) }
        val thumbnailMatrix = Matrix().apply { postRotate(degree.toFloat()) }

        // postScale comes after postRotate, so the ratios apply in rotated space, matching the
        // swapped width and height.
        if (width != resizedWidth || height != resizedHeight) {
            val wRatio: Float = resizedWidth.toFloat() / width.toFloat()
            val hRatio: Float = resizedHeight.toFloat() / height.toFloat()
            orientationMatrix.postScale(wRatio, hRatio)
        }

        // 두 개의 비트맵을 생성
        val compressedBitmap = Bitmap.createBitmap(
            originalBitmap,
            0,
            0,
            originalBitmap.width,
            originalBitmap.height,
            orientationMatrix,
            true
        )

        val thumbnailCompressedBitmap = Bitmap.createBitmap(
            originalBitmap,
            0,
            0,
            originalBitmap.width,
            originalBitmap.height,
            thumbnailMatrix,
            true
        )

        val compressedFile = saveBitmapToCache(compressedBitmap, context)
        val thumbnailFile = saveBitmapToCache(thumbnailCompressedBitmap, context)

        return Pair<Image?, Image?>(
            thumbnailFile?.let {
                Image(
                    path = it.path,
                    width = thumbnailCompressedBitmap.width,
                    height = thumbnailCompressedBitmap.height
                )
            },
            compressedFile?.let {
                Image(
                    path = it.path,
                    width = compressedBitmap.width,
                    height = compressedBitmap.height
                )
            }
        )
    }

    companion object {
        /**
         * runCatching turns any failure while writing into a null file. The UUID plus the current
         * time gives each save its own name, and PNG ignores the quality value of 100.
         */
        private fun saveBitmapToCache(bitmap: Bitmap, context: Context): File? {
            return runCatching {
                val fileNm = "${UUID.randomUUID()}_${System.currentTimeMillis()}_fromm.png"
                val tempFile = File(context.cacheDir, fileNm)
                FileOutputStream(tempFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.flush()
                }

                tempFile
            }.getOrNull()
        }
    }
}
