/*
 * Builds and shows the sound choice bottom sheet, with the row set picked by the dialog type. Each
 * of the three rows is wired by its index to a (key, raw sound, label) entry, and the none row
 * only marks "" and stops playback. The selected key and one MediaPlayer sit in Ref holders, so
 * the row listeners and the Done and close listeners all work on the same selection and player.
 * The current sound is marked once before the sheet appears.
 */
package com.renritro.ladyfly.utils.extensions

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.preference.Preference
import kotlin.jvm.internal.Ref

/**
 * Opens the sound sheet of a routine (type "dialog_type_partition": sound_1..3 or none, "") or of
 * the task timer ("dialog_type_task": sound_tale, sound_magic, sound_romantic). Tapping a row checks
 * it and plays its sound; Done passes the checked sound to setSound, and Done or close stop the
 * sound and close the sheet.
 */
fun openSoundsDialog(context: Context, sound: String?, type: String, setSound: (String) -> Unit) {
    val sheetView = LayoutInflater.from(context).inflate(R.layout.layout_sounds_bottom_sheet, null)
    val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
    dialog.setContentView(sheetView)
    dialog.setOnDismissListener(NoOpDismissListener)

    // isTask picks the sound table below and also hides the none row further down.
    val isTask = type == Preference.DialogTypes.KEY_DIALOG_TYPE_TASK
    // key, raw sound and label of each row; the task timer has no "none" row
    val sounds = if (isTask) listOf(
        Triple(Preference.Task.KEY_SOUND_TALE, R.raw.timer_sound_tale, R.string.tasks_sound_1),
        Triple(Preference.Task.KEY_SOUND_MAGIC, R.raw.timer_sound_magic, R.string.tasks_sound_2),
        Triple(Preference.Task.KEY_SOUND_ROMANTIC, R.raw.timer_sound_romantic, R.string.tasks_sound_3)
    ) else listOf(
        Triple(Constants.RoutinesSound.SOUND_1, R.raw.routines_sound_1, R.string.new_partition_sound_1),
        Triple(Constants.RoutinesSound.SOUND_2, R.raw.routines_sound_2, R.string.new_partition_sound_2),
        Triple(Constants.RoutinesSound.SOUND_3, R.raw.routines_sound_3, R.string.new_partition_sound_3)
    )

    val ivCheckSound1 = sheetView.findViewById<ImageView>(R.id.ivCheckSound1)
    val ivCheckSound2 = sheetView.findViewById<ImageView>(R.id.ivCheckSound2)
    val ivCheckSound3 = sheetView.findViewById<ImageView>(R.id.ivCheckSound3)
    val ivCheckSoundNone = sheetView.findViewById<ImageView>(R.id.ivCheckSoundNone)

    // A null sound becomes "", the key of the none row, so the holder always starts with a
    // non-null value.
    val mSound = Ref.ObjectRef<String?>().apply { element = sound ?: "" }
    // One player serves every row, so tapping a second row replaces the first sound instead of
    // playing both at once.
    val mediaPlayer = Ref.ObjectRef<MediaPlayer?>().apply { element = MediaPlayer() }
    val soundSelected = SoundSelected(
        mSound, type, SoundCheckSwitcher(ivCheckSoundNone, ivCheckSound1, ivCheckSound2, ivCheckSound3),
        ivCheckSound1, ivCheckSound2, ivCheckSound3, ivCheckSoundNone
    )

    // The index ties btnSoundN and tvSoundN to sounds[N-1]; for example, index 1 in task mode
    // gives KEY_SOUND_MAGIC, timer_sound_magic and tasks_sound_2.
    listOf(R.id.btnSound1, R.id.btnSound2, R.id.btnSound3).forEachIndexed { index, rowId ->
        val (key, raw, label) = sounds[index]
        sheetView.findViewById<View>(rowId).setOnClickListener {
            soundSelected.invoke(key)
            mediaPlayer.element!!.apply {
                // setDataSource is only allowed on an idle MediaPlayer, and reset returns the
                // player to that state after an earlier sound.
                reset()
                setDataSource(context, Uri.parse("android.resource://${context.packageName}/$raw"))
                setOnPreparedListener(PlayBeepPreparedListener)
                // Preparation is asynchronous, so the tap does not block, and nothing plays until
                // the prepared listener runs.
                prepareAsync()
            }
        }
        sheetView.findViewById<TextView>(
            listOf(R.id.tvSound1, R.id.tvSound2, R.id.tvSound3)[index]
        ).text = context.string(label)
    }
    sheetView.findViewById<View>(R.id.btnSoundNone).apply {
        // The none row becomes GONE in task mode, so the task timer cannot be left without a
        // sound.
        show(!isTask)
        setOnClickListener {
            soundSelected.invoke("")
            // reset also stops a sound that is still playing.
            mediaPlayer.element!!.reset()
        }
    }

    // This marks the starting selection; with a null sound that is the none row, even in task mode
    // where that row is hidden.
    soundSelected.invoke(mSound.element!!)

    sheetView.findViewById<View>(R.id.btnDone).setOnClickListener(SetSoundAndStopListener(setSound, mSound, mediaPlayer, dialog))
    sheetView.findViewById<View>(R.id.btnClose).setOnClickListener(StopAndDismissListener(mediaPlayer, dialog))

    dialog.show()
}
