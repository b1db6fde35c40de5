/*
 * Handles alarm broadcasts. onReceive reads the task extras, resolves a sound resource and drops
 * the shared-preference entry stored under the id. For type 0 alarms it posts only when a routine
 * planned for today's weekday and month has that id. showTaskNotification builds a channel keyed
 * by the sound URI and opens the tasks screen on tap. Dagger injection must run first, because
 * both helpers read routinesDao.
 */
package com.renritro.ladyfly.utils.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationManagerCompat

import com.renritro.ladyfly.App
import com.renritro.ladyfly.Constants
import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.entity.RoutinesDays
import com.renritro.ladyfly.data.entity.RoutinesMonths
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.db.routine.RoutinesDao
import com.renritro.ladyfly.ui.routines.RoutineAdapter
import com.renritro.ladyfly.ui.tasks.TasksActivity

import java.util.Calendar

import javax.inject.Inject

class AlarmNotificationReceiver : BaseNotificationReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        App.get(context).appComponent.inject(this)

        val sharedPreferences = context.getSharedPreferences(context.packageName + "_shared_prefs", Context.MODE_PRIVATE)

        val title = intent.getStringExtra(KEY_TITLE)
        val id = intent.getIntExtra(KEY_ID, -1)
        val description = intent.getStringExtra(KEY_DESCRIPTION) ?: ""
        val parentId = intent.getStringExtra(KEY_PARENT_ID) ?: ""
        val type = intent.getIntExtra(KEY_TYPE, 0)
        val withoutCheck = intent.getBooleanExtra(KEY_WITHOUT_CHECK, false)
        // Bundle.getString returns the default when the value under the key is not a String, so an
        // Int sound extra leaves this false and takes the Int branch.
        val hasStringSound = intent.extras?.getString(KEY_SOUND, "")?.isEmpty()?.not() ?: false

        // Named routine sounds map to resources. An unknown name gives 0, which later means a
        // notification without a custom sound.
        val soundId = if (hasStringSound) {
            when (intent.getStringExtra(KEY_SOUND)) {
                Constants.RoutinesSound.SOUND_1 -> R.raw.routines_sound_1
                Constants.RoutinesSound.SOUND_2 -> R.raw.routines_sound_2
                Constants.RoutinesSound.SOUND_3 -> R.raw.routines_sound_3
                else -> 0
            }
        } else {
            intent.getIntExtra(KEY_SOUND, R.raw.timer_sound_tale)
        }

        // The entry is removed before the routine check, so it goes even when no notification is
        // shown.
        sharedPreferences.edit().remove(id.toString()).apply()

        // Only type 0 alarms are checked against today's routines, and withoutCheck skips that
        // check; every other type posts.
        if (type == 0 && !checkIsTodayRoutine(id) && !withoutCheck) return

        showTaskNotification(context, soundId, title, description, id, parentId, type)
    }

    private fun showTaskNotification(context: Context, sound: Int, title: String?, description: String, id: Int, parentID: String, type: Int) {
        // With sound 0 the URI is null, so the channel id falls back to CHANNEL_TASKS and the name
        // suffix becomes 0. Each sound gets its own channel because Android fixes a channel's
        // sound once the channel is created.
        val soundUri = if (sound != 0) Uri.parse("android.resource://${context.packageName}/$sound") else null
        val notificationManager = NotificationManagerCompat.from(context)

        createNotificationChannel(notificationManager, soundUri?.toString() ?: CHANNEL_TASKS, "$CHANNEL_TASKS_NAME ${soundUri?.hashCode() ?: 0}", soundUri)

        // A routine reminder's id is the hash of the routine's mobileId and its title the app name,
        // so the tasks screen gets the routine's own id and name
        val routine = routinesDao.getAllSync().firstOrNull { it.mobileId == parentID && it.mobileId.hashCode() == id }
        val intent = TasksActivity.getIntent(context, if (routine != null) routine.id else id, parentID, routine?.name ?: title ?: "", 0, type)
                .apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }
        // The alarm id is both the request code and the notification id. A later alarm with the
        // same id updates this PendingIntent's extras and replaces the notification on screen.
        val pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val notification = createNotification(context, soundUri?.toString() ?: CHANNEL_TASKS, title, description, pendingIntent, soundUri)
        notificationManager.notify(id, notification)
    }

    /**
     * Example: Sunday is DAY_OF_WEEK 1 and maps to 6, while Monday is 2 and maps to 0. MONTH is
     * already 0-based, so March is 2. A routine passes when the selected indexes of both its
     * months and its days contain these values.
     */
    private fun checkIsTodayRoutine(routineId: Int): Boolean {
        val calendar = Calendar.getInstance()
        // Weekday index with Monday = 0 ... Sunday = 6
        val day = calendar[Calendar.DAY_OF_WEEK].let { if (it == Calendar.SUNDAY) 6 else it - 2 }
        val month = calendar[Calendar.MONTH]
        val routines = routinesDao.getAllSync()
                .filter { routine ->
                    routine.months
                            .asSequence()
                            .mapIndexed { index: Int, it: RoutinesMonths -> RoutineAdapter.IndexedSelection(index, it.selected) }
                            .filter { it.selected }
                            .map { it.position }
                            .contains(month) && routine.days
                            .asSequence()
                            .mapIndexed { index: Int, it: RoutinesDays -> RoutineAdapter.IndexedSelection(index, it.selected) }
                            .filter { it.selected }
                            .map { it.position }
                            .contains(day)
                }
        // The alarm id is matched against mobileId.hashCode(), not against the routine's row id.
        return routines.any { it.mobileId.hashCode() == routineId }
    }

    /**
     * Filled by the injection at the start of onReceive; reading it before then throws because it
     * is lateinit.
     */
    @Inject
    lateinit var prefs: PreferenceManager

    @Inject
    lateinit var routinesDao: RoutinesDao

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_ID = "id"
        const val KEY_DESCRIPTION = "description"
        const val KEY_PARENT_ID = "parentId"
        const val KEY_TYPE = "type"
        const val KEY_SOUND = "sound"
        const val KEY_WITHOUT_CHECK = "without_check"

        private const val CHANNEL_TASKS = "tasks"
        private const val CHANNEL_TASKS_NAME = "Tasks"
    }
}
