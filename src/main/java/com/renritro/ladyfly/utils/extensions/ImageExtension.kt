/*
 * Reads a photo's EXIF rotation in degrees and loads images into an ImageView through Glide,
 * either plain or center-cropped with rounded corners. The rounded variants build one option set
 * of CenterCrop followed by corner rounding. The URL variant can replace that set with a chain
 * that rotates first.
 */
package com.renritro.ladyfly.utils.extensions

import android.media.ExifInterface
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.renritro.ladyfly.R

import java.io.IOException
import java.io.InputStream

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Returns 0 for a null stream or one that throws IOException, otherwise the degrees from the EXIF
 * tag, e.g. ORIENTATION_ROTATE_90 gives 90f.
 */
fun getImageOrientation(inputStream: InputStream?): Float {
    if (inputStream == null) return 0f
    var rotate = 0
    try {
        val exif = ExifInterface(inputStream)
        rotate = getImageOrientation(exif)
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return rotate.toFloat()
}

private fun getImageOrientation(exif: ExifInterface): Int {
    val orientation = exif.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL
    )
    var rotate = 0
    // Only the three pure rotations map to degrees; a missing tag and the normal, mirrored or
    // transposed values all stay 0.
    when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
        ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
        ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
    }
    return rotate
}

fun ImageView.loadImage(url: String) = Glide.with(this).load(url).run {
    into(this@loadImage)
}

fun ImageView.loadImage(resId: Int) = Glide.with(this).load(resId).run {
    into(this@loadImage)
}

inline fun ImageView.loadRoundCornersImage(
    url: String,
    radius: Int = context.resources.getDimensionPixelSize(R.dimen.radius),
    margin: Int = 0,
    cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
    rotate: Boolean = false
) {
    // transforms() replaces the earlier centerCrop(), and the listed order means corners are
    // rounded on the already cropped bitmap.
    val options = RequestOptions().centerCrop()
        .transforms(CenterCrop(), RoundedCornersTransformation(radius, margin, cornerType))
    Glide.with(this).load(url)
        .apply(options)
        .run { if (rotate) this.transform(RotateTransformation(url), CenterCrop(), RoundedCornersTransformation(radius, margin, cornerType)) else this }
        .into(this)
}

/**
 * Unlike the URL variant, radius defaults to a fixed 45 pixels rather than a dimension resource.
 */
inline fun ImageView.loadRoundCornersImage(
    uri: Uri,
    radius: Int = 45,
    margin: Int = 0,
    cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
) {
    val options = RequestOptions().centerCrop()
        .transforms(CenterCrop(), RoundedCornersTransformation(radius, margin, cornerType))
    Glide.with(this).load(uri).apply(options).into(this)
}

inline fun ImageView.loadRoundCornersImage(
    resId: Int,
    radius: Int = 45,
    margin: Int = 0,
    cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
) {
    val options = RequestOptions().centerCrop()
        .transforms(CenterCrop(), RoundedCornersTransformation(radius, margin, cornerType))
    Glide.with(this).load(resId).apply(options).into(this)
}
