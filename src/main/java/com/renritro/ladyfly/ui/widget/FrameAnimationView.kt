/*
 * Plays a frame-by-frame animation in one child ImageView, asking a FramesDataSource for each
 * frame's drawable resource id and display time. start posts LoadNextFrameRunnable on a Handler
 * bound to the constructing thread's looper. Each run reads the frame's duration, advances the
 * shared nextFrame index, loads the image and reposts itself, until stop or detaching from the
 * window removes the callback. A data source must be set before start, since the runnable
 * dereferences it with !!. Frames after the first are decoded into the bitmap already on screen,
 * using cached BitmapFactory options so that no new bitmap is allocated per frame.
 */
package com.renritro.ladyfly.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import timber.log.Timber
import kotlin.math.max

class FrameAnimationView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    private val imageView: ImageView
    private val animationHandler: Handler
    private val nextFrameRunnable: LoadNextFrameRunnable

    /**
     * Index of the frame the runnable shows next; it wraps to 0 after the last frame.
     */
    private var nextFrame = 0
    private var isRunning = false
    private var framesDataSource: FramesDataSource? = null

    // bitmap options reused to minimize allocations
    private var reuseBitmapOptions: BitmapFactory.Options? = null

    init {
        imageView = ImageView(context)
        addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        animationHandler = Handler()
        nextFrameRunnable = LoadNextFrameRunnable()
    }

    fun setFramesDataSource(framesDataSource: FramesDataSource) {
        this.framesDataSource = framesDataSource

    }


    fun start() {
        if (isRunning) {
            return
        }

        // start on frame #1
        nextFrame = 1
        isRunning = true
        animationHandler.post(nextFrameRunnable)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    fun stop() {
        if (!isRunning) {
            return
        }
        animationHandler.removeCallbacks(nextFrameRunnable)
        isRunning = false
    }

    private fun getFrameDurationInMillis(frame: Int): Long {
        return this.framesDataSource!!.getFrameDurationInMillis(context, frame).toLong()
    }

    private fun getReusableBitmapOptions(bitmap: Bitmap): BitmapFactory.Options {
        // Options are rebuilt only when the target bitmap changes; a decode that reuses inBitmap
        // keeps the same bitmap object on screen, so the cached options keep serving.
        if (reuseBitmapOptions == null || reuseBitmapOptions!!.inBitmap != bitmap) {
            reuseBitmapOptions = BitmapFactory.Options()
            reuseBitmapOptions!!.inBitmap = bitmap
            reuseBitmapOptions!!.inMutable = true
            reuseBitmapOptions!!.inSampleSize = 1
        }
        return reuseBitmapOptions!!
    }

    private fun moveToNextFrame(): Int {
        val nextFrameResId = framesDataSource!!.getFrameResourceId(context, nextFrame)
        // Example: with 3 frames, index 2 becomes (2+1)%3 = 0; a frame count of zero would throw
        // ArithmeticException here.
        nextFrame = (nextFrame + 1) % this.framesDataSource!!.getFramesCount()
        return nextFrameResId
    }

    private inner class LoadNextFrameRunnable : Runnable {
        override fun run() {
            val loadStart = System.currentTimeMillis()

            // The index is captured before moveToNextFrame advances it, so the duration, resource
            // id and log line all refer to the same frame.
            val actualNextFrame = nextFrame
            val nextFrameDuration = getFrameDurationInMillis(actualNextFrame)
            val nextFrameId = moveToNextFrame()

            loadFrame(actualNextFrame, nextFrameId)

            val loadDuration = System.currentTimeMillis() - loadStart

            Timber.d("Took $loadDuration ms to load frameIndex $actualNextFrame")

            // try to run the next frame exactly after nextFrameDuration ms - loading the frame took
            animationHandler.postDelayed(this, max(nextFrameDuration - loadDuration, 0L))
        }

        private fun loadFrame(frameIndex: Int, frameResId: Int) {
            val previousDrawable = imageView.drawable
            var bitmap: Bitmap? = null
            // The first frame finds no BitmapDrawable and falls through to setImageResource; later
            // frames decode straight into the previous bitmap.
            if (previousDrawable is BitmapDrawable) {
                try {
                    bitmap = BitmapFactory.decodeResource(
                        resources,
                        frameResId,
                        getReusableBitmapOptions(previousDrawable.bitmap)
                    )
                } catch (e: Exception) {
                    Timber.e("Failed to load bitmap for $frameResId (frameIndex $frameIndex)")
                }
            }

            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
            } else {
                imageView.setImageResource(frameResId)
            }
        }
    }

    interface FramesDataSource {
        fun getFramesCount(): Int

        fun getFrameResourceId(context: Context, frameIndex: Int): Int

        fun getFrameDurationInMillis(context: Context, frame: Int): Int
    }

    class FormatFramesDataSource(
        private val resourceNameFormat: String,
        private val framesCount: Int,
        private val durationOfFrame: Int = 100
    ) : FramesDataSource {

        override fun getFramesCount() = framesCount

        override fun getFrameResourceId(context: Context, frameIndex: Int): Int {
            // resourceNameFormat must accept one integer: a format like frame_%d with index 3
            // gives frame_3, and getIdentifier returns 0 when no drawable has that name.
            val resourceName = String.format(resourceNameFormat, frameIndex)
            return context
                .resources
                .getIdentifier(
                    resourceName,
                    "drawable",
                    context.applicationInfo.packageName
                )
        }

        override fun getFrameDurationInMillis(context: Context, frame: Int): Int {
            return durationOfFrame
        }
    }

    companion object {
        private val TAG = FrameAnimationView::class.java.simpleName
    }
}
