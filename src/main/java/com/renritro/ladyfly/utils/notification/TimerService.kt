/*
 * Runs a countdown as soon as the service is created and broadcasts the remaining time once a
 * second on COUNTDOWN_BR, with the milliseconds in the countdown extra. The timer is cancelled in
 * onDestroy. Binding is not offered, since onBind returns null.
 */
package com.renritro.ladyfly.utils.notification

import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log

/**
 * time is never assigned in this class; unless it is set before the service is created, the
 * countdown runs for 0 ms.
 */
class TimerService : Service() {

    var time: Long? = null

    companion object {
        const val COUNTDOWN_BR = "com.renritro.ladyfly.COUNTDOWN_BR"
    }

    var countDownTimer: CountDownTimer? = null
    /**
     * One intent is reused for every tick; each putExtra overwrites the previous countdown value.
     */
    val intent = Intent(COUNTDOWN_BR)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        countDownTimer = object : CountDownTimer(time ?: 0L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Logs whole seconds by integer division, so 4999 ms logs as 4.
                Log.i("Timer Service", "Countdown seconds remaining: " + millisUntilFinished / 1000)
                intent.putExtra("countdown", millisUntilFinished)
                sendBroadcast(intent)
            }

            override fun onFinish() {

            }
        }
        countDownTimer?.start()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }
}
