package com.renritro.ladyfly.ui.cleaningArea.gallery.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.renritro.ladyfly.App
import com.renritro.ladyfly.data.model.area.AreaPresenter
import com.renritro.ladyfly.db.gallery.GalleryDao
import com.renritro.ladyfly.db.gallery.GalleryEntity
import com.renritro.ladyfly.utils.convertCurrentDateToSeconds
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import javax.inject.Inject

/**
 * IntentService runs each start request on one worker thread, one after another, and stops itself
 * once the queue is empty.
 */
class ZonesDownloadService : IntentService("gallery") {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ZonesDownloadService::class.java)
            context.startService(intent)
        }
    }

    @Inject
    lateinit var repository: AreaPresenter

    @Inject
    lateinit var dao: GalleryDao

    val disposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // Injection happens in onCreate, so repository and dao are set before onHandleIntent first
        // runs.
        App.get(this).appComponent.inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        // The returned call subscribes and returns at once, so this download work can outlive the
        // end of onHandleIntent.
        repository.getZones(convertCurrentDateToSeconds())
            .subscribe({ response ->
                response.forEach {
                    // Zones without a galleryId are skipped, but a zone that has one must also
                    // have an image, or the !! throws inside the success callback.
                    it.galleryId?.let { galleryId ->
                        it.image!!.let { image ->

                            // Only download images that are not stored in the gallery yet
                            if (dao.getAmount(image) == 0) {
                                // The zone's galleryId becomes the file name prefix and the row's id.
                                download(
                                    image,
                                    false,
                                    -1,
                                    galleryId,
                                    ::saveImage
                                )
                            }
                        }
                    }
                }
            }, {
            }).addTo(disposable)
    }

    /**
     * The row takes the zone's gallery id, so the picture is found by that id and no row is left
     * with an id Room picked (which could clash with another image's id).
     */
    fun saveImage(item: String, file: File, global: Boolean, id: Int) {
        dao.create(
            GalleryEntity(
                UUID.randomUUID().toString(),
                id = id,
                url = item,
                path = file.path,
                global = global,
                type = -1
            )
        ).apply {
            Timber.d("$this $item ${file.path}")
        }
    }


    private fun download(
        image: String,
        isGlobal: Boolean,
        date: Int,
        id: Int,
        save: (String, File, Boolean, Int) -> Unit
    ) {
        // The target asks for 300 x 200 pixels, 100 wider than high.
        val resolution = 200

        Glide.with(this)
            .asBitmap()
            .load(image)
            .into(
                object : CustomTarget<Bitmap>(resolution + 100, resolution) {
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(
                        bitmap: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {

                        Timber.d(image)
                        // File name: "<id>_<image name without path and extension>"; a name
                        // without a "." after its last "/" is taken whole.
                        val name =
                            id.toString() + "_" +
                                image.substringAfterLast("/").substringBeforeLast(".")
                        // An existing file with the same id and base name in filesDir is
                        // overwritten.
                        val file = File(filesDir, name)
                        var fos: FileOutputStream? = null
                        try {
                            fos = FileOutputStream(file)
                            // The row is written only for a written file, so one that could not
                            // be opened or compressed is downloaded again later.
                            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                                save(image, file, isGlobal, id)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            try {
                                fos?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            )
    }
}
