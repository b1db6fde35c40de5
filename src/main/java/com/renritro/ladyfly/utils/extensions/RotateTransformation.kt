package com.renritro.ladyfly.utils.extensions

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.io.File
import java.security.MessageDigest

class RotateTransformation(private val path: String) : BitmapTransformation() {

    /**
     * The key is the same constant for every path, so cached results from different files share
     * this transformation key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("rotated".toByteArray())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Falls back to the untouched bitmap if the EXIF data can't be read
        return kotlin.runCatching {
            // Any failure building the ExifInterface or rotating is caught by runCatching and the
            // original bitmap is returned.
            val file = File(path)
            toTransform.rotate(
                file.inputStream().use { getImageOrientation(it) }
            )
        }.getOrNull() ?: toTransform
    }

}

/**
 * Returns the bitmap turned clockwise by the given degrees (the EXIF rotation); 0 keeps it as is.
 */
private fun Bitmap.rotate(degrees: Float): Bitmap {
    if (degrees == 0f) return this
    val matrix = Matrix().apply { postRotate(degrees) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
