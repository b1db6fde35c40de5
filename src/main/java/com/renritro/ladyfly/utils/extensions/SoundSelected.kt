package com.renritro.ladyfly.utils.extensions

import android.util.Log
import android.widget.ImageView
import kotlin.jvm.internal.Ref

internal class SoundSelected(
        private val mSound: Ref.ObjectRef<String?>,
        private val type: String,
        private val hideAll: SoundCheckSwitcher,
        private val ivCheckSound1: ImageView,
        private val ivCheckSound2: ImageView,
        private val ivCheckSound3: ImageView,
        private val ivCheckSoundNone: ImageView

) : (String) -> Unit {
    /**
     * The sound is stored before the checks change, whatever the dialog type.
     */
    override fun invoke(sound: String) {
        Log.d("updateCheck", sound)
        mSound.element = sound
        // Partition dialogs map each sound key to its own check; unknown keys show the none check.
        if (type == "dialog_type_partition") {
            when (sound) {
                "sound_1" -> hideAll.invoke(ivCheckSound1)
                "sound_2" -> hideAll.invoke(ivCheckSound2)
                "sound_3" -> hideAll.invoke(ivCheckSound3)
                else -> hideAll.invoke(ivCheckSoundNone)
            }
        } else if (type == "dialog_type_task") {
            // Task dialogs have no none option: unknown keys fall back to the first check.
            // Romantic maps to the third check and magic to the second.
            when (sound) {
                "sound_tale" -> {
                    hideAll.invoke(ivCheckSound1)
                    ivCheckSound1.show()
                }
                "sound_romantic" -> {
                    hideAll.invoke(ivCheckSound3)
                    ivCheckSound3.show()
                }
                "sound_magic" -> {
                    hideAll.invoke(ivCheckSound2)
                    ivCheckSound2.show()
                }
                else ->
                    hideAll.invoke(ivCheckSound1)
            }
        }

    }
}
