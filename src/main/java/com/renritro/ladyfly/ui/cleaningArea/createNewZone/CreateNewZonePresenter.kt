package com.renritro.ladyfly.ui.cleaningArea.createNewZone

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.data.model.area.AreaPresenter
import com.renritro.ladyfly.db.gallery.GalleryDao
import com.renritro.ladyfly.events.ChooseGalleryEvent
import com.renritro.ladyfly.events.DefaultImagePicked
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.events.SetZoneIconEvent
import com.renritro.ladyfly.ui.base.BasePresenter
import com.renritro.ladyfly.ui.partition.IconPartition

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.UUID

import javax.inject.Inject

class CreateNewZonePresenter @Inject constructor(
    context: Context,
    val presenter: AreaPresenter,
    val galleryDAO: GalleryDao,
    private val rxEventBus: RxEventBus
) : BasePresenter<CreateZoneContract.View>() {

    /**
     * Starts as IconPartition(0) until an edit seeds it or the icon dialog sends an event.
     */
    var setIcon = IconPartition(0)

    /**
     * A photo chosen from the camera or the phone's gallery; it is uploaded when the zone is saved.
     */
    var uri: Uri? = null
    /**
     * This is true only for a camera photo, whose file is removed once the zone is saved.
     */
    private var deleteUri = false

    fun observe() {
        rxEventBus.filteredObservable(SetZoneIconEvent::class.java)
            .subscribe({ setIcon = it.icon }, IgnoreEventBusError)
            .addTo(destroyDisposable)

        rxEventBus.filteredObservable(ChooseGalleryEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                uri = it.uri
                deleteUri = it.shouldBeDeleted
                view?.show(it.uri)
            }, IgnoreEventBusError)
            .addTo(destroyDisposable)

        // A picture of the gallery tabs replaces a photo chosen before.
        rxEventBus.filteredObservable(DefaultImagePicked::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Clearing uri makes updateZone skip the photo upload.
                uri = null
                view?.show(it.id)
            }, IgnoreEventBusError)
            .addTo(destroyDisposable)
    }

    /**
     * Stores a new zone with the chosen icon and picture (imageID -1: none), placed after the
     * others, then saves it like an edit so a photo from the phone gets uploaded too.
     */
    fun createZone(context: Context, name: String, imageID: Int): Observable<Int> {
        val zone = Zone(
            UUID.randomUUID().toString(), null, name, setIcon.name, setIcon.color, 0,
            position = presenter.getCount(),
            galleryId = if (imageID == -1) null else imageID
        )
        // updateZone runs only after the zone is stored, so it works on a saved record.
        return presenter.createZone(zone, false).toObservable()
            .flatMap { updateZone(context, zone) }
    }

    /**
     * Saves the zone; with a photo from the phone it is first copied into the app's files, stored
     * in the gallery, uploaded (POST gallery) and set as the zone's picture. Then the zones sync,
     * and a camera photo's file is removed.
     */
    fun updateZone(context: Context, zone: Zone): Observable<Int> {
        // The Uri is read once, so an event arriving during the save cannot switch the photo
        // midway. This also allows the null check.
        val photo = uri
        val update = if (photo == null) {
            updateZone(zone).toObservable()
        } else {
            // The copy goes to filesDir, which lasts, while uploadImage copies to cacheDir.
            // Reading the file runs on the io scheduler.
            Observable.fromCallable { copyToFile(context, photo, context.filesDir) }
                .subscribeOn(Schedulers.io())
                .flatMap(UpdateZoneWithPhoto(this, UUID.randomUUID().toString(), zone, context))
        }
        return update.doOnNext {
            // The sync is started and not kept, so the returned stream does not wait for it.
            presenter.sync().subscribe()
            // Only a camera photo is deleted. A photo picked from the phone's gallery belongs to
            // that app.
            if (photo != null && deleteUri) context.contentResolver.delete(photo, null, null)
        }
    }

    fun updateZone(zone: Zone): Single<Int> = presenter.updateZone(zone)

    fun uploadImage(context: Context, uri: Uri): Single<AreaPresenter.UploadImageResponse> =
        Single.fromCallable { copyToFile(context, uri, context.cacheDir) }
            .subscribeOn(Schedulers.io())
            .flatMap { presenter.uploadImage(it) }

    /**
     * Copies the picture behind the Uri into a new file of the folder, keeping its kind's
     * extension, and gives the file's path.
     */
    private fun copyToFile(context: Context, uri: Uri, folder: File): String {
        val extension = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "jpg"
        // A random name keeps each copy from overwriting an earlier one.
        val file = File(folder, "${UUID.randomUUID()}.$extension")
        // A null stream throws here. Inside fromCallable this fails the caller's stream instead of
        // crashing.
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file.path
    }
}
