package com.renritro.ladyfly.ui.tasks.timer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.renritro.ladyfly.App
import com.renritro.ladyfly.data.preference.PreferenceManager

import javax.inject.Inject

class AlarmReceiver @Inject constructor(): BroadcastReceiver() {

    @Inject
    lateinit var prefs: PreferenceManager

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection needs a context, so with a null context prefs stays uninitialised and the next
        // line throws.
        context?.let { App.get(it).appComponent.inject(this) }
        // Stores a marker that the timer alarm has fired.
        prefs.putObject("timer_state_disable", "timer_state_disable", String::class.java)
    }
}
