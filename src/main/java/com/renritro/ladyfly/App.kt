/*
 * Application entry point that prepares app-wide services on start. It enables the boot receiver,
 * schedules a unique periodic sync worker, injects its own dependencies from the Dagger component
 * and sends RxJava errors to Timber. The component provider is created when App is constructed,
 * and the static get lets any Context reach it through the application context.
 */
package com.renritro.ladyfly

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration

import androidx.multidex.MultiDexApplication
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Configuration as WorkConfiguration

import com.renritro.ladyfly.data.model.routines.RoutineRepository
import com.renritro.ladyfly.data.sync.SyncWorker
import com.renritro.ladyfly.utils.notification.BootReceiver

import io.reactivex.plugins.RxJavaPlugins

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class App : MultiDexApplication(), WorkConfiguration.Provider {

    companion object {
        private const val syncWorkerTag = "sync_worker"

        /**
         * Casts the application context to App, so this throws ClassCastException if the running
         * application is another class.
         */
        fun get(context: Context): DaggerComponentProvider {
            return (context.applicationContext as App).componentProvider
        }
        /**
         * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
    }

    private val componentProvider = DaggerComponentProvider(this)

    @Inject
    lateinit var routineRepository: RoutineRepository

    override fun onCreate() {
        super.onCreate()

        context = this

        val receiver = ComponentName(context, BootReceiver::class.java)

        // Enables the receiver at runtime; PackageManager keeps this setting across restarts.
        context.packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        )

        // Synchronization worker
        val workRequest =
            PeriodicWorkRequest.Builder(SyncWorker::class.java, 15, TimeUnit.MINUTES)
                .addTag(syncWorkerTag)
                .build()

        // The unique name with REPLACE means each start cancels the existing schedule and replaces
        // it, so only one sync chain exists; 15 minutes is WorkManager's minimum periodic
        // interval.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            syncWorkerTag,
            ExistingPeriodicWorkPolicy.REPLACE,
            workRequest
        )

        // Fills routineRepository; the field must not be read before this call.
        componentProvider
            .appComponent
            .inject(this)

        // Undelivered RxJava errors would otherwise reach the thread's uncaught handler and crash;
        // here they are only logged.
        RxJavaPlugins.setErrorHandler { Timber.e(it) }
    }

    /**
     * WorkManager starts on its first use (the schedule in onCreate) with the default settings.
     */
    override fun getWorkManagerConfiguration(): WorkConfiguration = WorkConfiguration.Builder().build()

    /**
     * Only delegates to the superclass.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }
}
