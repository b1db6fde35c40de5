/*
 * Declares the root Dagger graph, a process-wide singleton built from the six listed modules. It
 * member-injects the application, the sync worker, two download services and two broadcast
 * receivers. It also hands out presentation subcomponents that inherit all of its bindings.
 */
package com.renritro.ladyfly.di.component

import com.renritro.ladyfly.App
import com.renritro.ladyfly.data.sync.SyncWorker
import com.renritro.ladyfly.di.module.ApiModule
import com.renritro.ladyfly.di.module.ApplicationModule
import com.renritro.ladyfly.di.module.DbModule
import com.renritro.ladyfly.di.module.NetworkModule
import com.renritro.ladyfly.di.module.UtilModule
import com.renritro.ladyfly.di.module.data.DataModule
import com.renritro.ladyfly.ui.cleaningArea.gallery.service.GalleryDownloadService
import com.renritro.ladyfly.ui.cleaningArea.gallery.service.ZonesDownloadService
import com.renritro.ladyfly.ui.tasks.timer.AlarmReceiver
import com.renritro.ladyfly.utils.notification.AlarmNotificationReceiver
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ApplicationModule::class,
        NetworkModule::class,
        ApiModule::class,
        UtilModule::class,
        DataModule::class,
        DbModule::class
    ]
)
interface ApplicationComponent {

  fun inject(app: App)

  fun inject(syncWorker: SyncWorker)

  fun inject(service: GalleryDownloadService)

  fun inject(service: ZonesDownloadService)

  fun inject(alarmReceiver: AlarmReceiver)

  fun inject(alarmNotificationReceiver: AlarmNotificationReceiver)

  fun plusPresentationComponent(): PresentationComponent.Builder

}
