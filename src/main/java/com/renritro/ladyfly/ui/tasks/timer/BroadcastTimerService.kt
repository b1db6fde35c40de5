/*
 * Runs a CountDownTimer with a one-second interval inside a started service, controlled by start,
 * pause and resume extras in onStartCommand. Each tick broadcasts the milliseconds left on the
 * COUNTDOWN_BR action and stores them in the companion's milliLeft, which resume reads to restart
 * the countdown. When the countdown ends, it broadcasts a finished flag on the same action and
 * clears init, which onCreate had set. milliLeft and init live in the companion object, so their
 * values outlast any one service instance.
 */
package com.renritro.ladyfly.ui.tasks.timer

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log

import com.renritro.ladyfly.data.preference.Preference

import timber.log.Timber

@Deprecated("Decided not to use service with timer at all")
class BroadcastTimerService : Service() {

    var min = 0L
    var sec = 0L

    var tickIntent = Intent(COUNTDOWN_BR)
    var finishIntent = Intent(COUNTDOWN_BR)

    private var countDownTimer: CountDownTimer? = null

    override fun onCreate() {
        super.onCreate()
        Timber.e("onCreate, milliLeft = $milliLeft")
        init = true
    }

    private fun timerStart(timeLengthMilli: Long) {
        // A countdown still running is stopped first, so only one timer ticks and onDestroy
        // cancels it.
        countDownTimer?.cancel()

        countDownTimer = object : CountDownTimer(timeLengthMilli, 1000) {

            override fun onTick(millisUntilFinished: Long) {

                val seconds = millisUntilFinished / 1000

                Timber.e("Countdown seconds remaining: $seconds")

                tickIntent.putExtra(Preference.Timer.TIMER_COUNTDOWN, millisUntilFinished)

                sendBroadcast(tickIntent)

                milliLeft = millisUntilFinished

                // For example, with 125,400 ms left, seconds is 125, min is 125,400 / 60,000 = 2,
                // and sec is 125 - 120 = 5.
                min = millisUntilFinished/60000
                sec = seconds - min*60
            }

            override fun onFinish() {
                Timber.e("Timer finished")
                init = false
                countDownTimer?.cancel()

                finishIntent.putExtra(Preference.Timer.TIMER_FINISHED, true)
                sendBroadcast(finishIntent)
            }
        }

        (countDownTimer as CountDownTimer).start()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val COUNTDOWN_BR = "com.renritro.ladyfly.countdown_br"
        var milliLeft: Long = 0
        var init: Boolean = false
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }


    @SuppressLint("LogNotTimber")
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        Log.d("BroadcastTimer", "OnStartCommand")
        // The three extras are checked independently, so an intent carrying several of them runs
        // start, then pause, then resume, in that order.
        if (intent.hasExtra(Preference.Timer.TIMER_START)) {
            Timber.e("start, milliLeft = $milliLeft")
            milliLeft = intent.getLongExtra(Preference.Timer.TIMER_START, 0)
            Log.d("On Start command", milliLeft.toString())
            timerStart(milliLeft)
        }

        // Pause only cancels the timer. milliLeft keeps the last tick's value, so a later resume
        // restarts from that tick and counts the time since it again.
        if (intent.hasExtra(Preference.Timer.TIMER_PAUSE)) {
            countDownTimer?.cancel()
        }

        if (intent.hasExtra(Preference.Timer.TIMER_RESUME)) {
            Timber.e("min = $min")
            Timber.e("sec = $sec")
            timerStart(milliLeft)
        }

        return Service.START_NOT_STICKY
    }

}
