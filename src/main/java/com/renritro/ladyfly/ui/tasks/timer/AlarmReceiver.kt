package com.renritro.ladyfly.ui.tasks.timer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.renritro.ladyfly.App
import com.renritro.ladyfly.data.preference.Preference
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.ui.tasks.TasksActivity
import com.renritro.ladyfly.utils.notification.NotificationData

import javax.inject.Inject

class AlarmReceiver @Inject constructor(): BroadcastReceiver() {

    @Inject
    lateinit var prefs: PreferenceManager

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection needs a context, so with a null context prefs stays uninitialised and the next
        // line throws.
        context?.let { App.get(it).appComponent.inject(this) }
        // Stores a marker that the timer alarm has fired.
        prefs.putObject(Preference.Timer.TIMER_STATE, Preference.Timer.TIMER_STATE_DISABLE, String::class.java)
        // Posts the timer-end notification (title, "time is up", the chosen task sound), which
        // opens these tasks again; the extras are the ones TasksActivity was started with.
        intent?.extras?.let {
            NotificationData.TimerNotificationData(it.getInt(TasksActivity.ID, -1), it.getString(TasksActivity.PARENT_ID, ""),
                    it.getInt(TasksActivity.TYPE), it.getString(TasksActivity.TITLE, "")).getPendingIntent(context!!).send()
        }
    }
}
