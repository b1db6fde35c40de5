/*
 * Records a picked sound in the shared mSound reference and moves the check mark to the matching
 * row, with a row mapping that depends on whether the dialog type is partition or task. Task
 * sounds do not follow their constant order: the magic sound uses the second row and the romantic
 * sound the third.
 */
package com.renritro.ladyfly.utils.extensions

import android.util.Log
import android.widget.ImageView
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.data.preference.Preference
import kotlin.jvm.internal.Ref

internal class SoundSelected(
        private val mSound: Ref.ObjectRef<String?>,
        private val type: String,
        private val showOnly: SoundCheckSwitcher,
        private val ivCheckSound1: ImageView,
        private val ivCheckSound2: ImageView,
        private val ivCheckSound3: ImageView,
        private val ivCheckSoundNone: ImageView

) : (String) -> Unit {
    override fun invoke(sound: String) {
        Log.d("updateCheck", sound)
        // mSound is updated for every dialog type, including one that matches neither branch, in
        // which case no check mark changes.
        mSound.element = sound
        if (type == Preference.DialogTypes.KEY_DIALOG_TYPE_PARTITION) {
            // In partition dialogs, a sound that matches none of the three constants selects the
            // none row.
            when (sound) {
                Constants.RoutinesSound.SOUND_1 -> showOnly.invoke(ivCheckSound1)
                Constants.RoutinesSound.SOUND_2 -> showOnly.invoke(ivCheckSound2)
                Constants.RoutinesSound.SOUND_3 -> showOnly.invoke(ivCheckSound3)
                else -> showOnly.invoke(ivCheckSoundNone)
            }
        } else if (type == Preference.DialogTypes.KEY_DIALOG_TYPE_TASK) {
            // Task dialogs never select the none row: a sound that matches none of the three task
            // keys falls back to the first check mark.
            when (sound) {
                Preference.Task.KEY_SOUND_TALE -> {
                    showOnly.invoke(ivCheckSound1)
                    ivCheckSound1.show()
                }
                Preference.Task.KEY_SOUND_ROMANTIC -> {
                    showOnly.invoke(ivCheckSound3)
                    ivCheckSound3.show()
                }
                Preference.Task.KEY_SOUND_MAGIC -> {
                    showOnly.invoke(ivCheckSound2)
                    ivCheckSound2.show()
                }
                else ->
                    showOnly.invoke(ivCheckSound1)
            }
        }

    }
}
