/*
 * Cancel path for the sound preview: it stops and releases the shared MediaPlayer, then dismisses
 * the bottom sheet without calling any sound setter.
 */
package com.renritro.ladyfly.utils.extensions

import android.media.MediaPlayer
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

internal class StopAndDismissListener(
        private val mediaPlayer: Ref.ObjectRef<MediaPlayer?>,
        private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The reference must hold a player; after release that MediaPlayer cannot be reused, so a
        // later preview needs a new instance.
        mediaPlayer.element!!.stop()
        mediaPlayer.element!!.release()
        dialog.dismiss()
    }
}
