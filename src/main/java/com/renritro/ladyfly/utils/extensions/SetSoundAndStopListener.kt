/*
 * Confirms the chosen sound: it passes the current mSound value to setSound, stops and releases
 * the preview player, then dismisses the sheet.
 */
package com.renritro.ladyfly.utils.extensions

import android.media.MediaPlayer
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

internal class SetSoundAndStopListener(
        private val setSound: (String) -> Unit,
        private val mSound: Ref.ObjectRef<String?>,
        private val mediaPlayer: Ref.ObjectRef<MediaPlayer?>,
        private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Both mSound and the player reference must be non-null on click; otherwise !! throws
        // before the dialog is dismissed.
        setSound.invoke(mSound.element!!)
        mediaPlayer.element!!.stop()
        mediaPlayer.element!!.release()
        dialog.dismiss()
    }
}
