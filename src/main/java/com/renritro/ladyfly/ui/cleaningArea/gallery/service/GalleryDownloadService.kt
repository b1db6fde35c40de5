/*
 * Downloads a list of default gallery images into app-private storage and records each saved file
 * in the database. Once started, the service injects its DAO and presenter in onCreate, and each
 * intent runs updateImages. updateImages subscribes to the presenter's image list and skips images
 * already recorded. Glide loads each remaining image as a 300 by 200 bitmap, and a background
 * thread writes it as a PNG. Only after a successful write does saveImage store a row, replacing
 * any earlier row with the same id. onSync only reports whether the list arrived, because the
 * downloads finish later on their own.
 */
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

import timber.log.Timber

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

import javax.inject.Inject

class GalleryDownloadService : IntentService("gallery") {

    /**
     * Set by injection in onCreate, which runs before onHandleIntent can use it.
     */
    @Inject
    lateinit var dao: GalleryDao

    @Inject
    lateinit var repository: AreaPresenter

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GalleryDownloadService::class.java)
            context.startService(intent)
        }

        fun updateImages(
            context: Context,
            repository: AreaPresenter,
            dao: GalleryDao,
            onSync: (Boolean) -> Unit
        ) {
            // onSync(true) runs as soon as the downloads are queued, and onSync(false) runs only
            // if fetching the list fails.
            repository.getDefaultImages()
                .subscribe({ images ->
                    images.forEach { image ->
                        if (dao.getAmount(image.image) == 0) {
                            download(
                                context,
                                dao,
                                image.id,
                                image.image,
                                image.type,
                                image.global,
                                ::saveImage
                            )
                        }
                    }
                    onSync(true)
                }, {
                    onSync(false)
                })
        }

        private fun download(
            context: Context,
            dao: GalleryDao,
            id: Int,
            image: String,
            type: Int,
            global: Boolean,
            save: (
                dao: GalleryDao,
                id: Int,
                item: String,
                file: File,
                type: Int,
                global: Boolean
            ) -> Unit
        ) {

            Glide.with(context).asBitmap().load(image)
                .into(object : CustomTarget<Bitmap>(300, 200) {
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {

                        // The PNG write runs on its own thread so that Glide's result callback is
                        // not blocked by compression and disk I/O.
                        Thread {
                            Timber.d(image)
                            // file name: "<id>_<image file name without extension>"
                            val name = "${id}_" +
                                image.substringAfterLast("/").substringBeforeLast(".")
                            Timber.d(name)

                            // For id 7 and an image ending in /pics/rose.jpg, the file is
                            // filesDir/7_rose, and a later download with the same id and name
                            // overwrites it.
                            val file = File(context.filesDir, name)
                            var out: FileOutputStream? = null
                            try {
                                out = FileOutputStream(file)
                                // A gallery row is stored only for a written file, so one that
                                // could not be created or compressed is downloaded again later.
                                if (resource.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                                    save(dao, id, image, file, type, global)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                try {
                                    out?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }.start()
                    }
                })
        }

        private fun saveImage(
            dao: GalleryDao,
            id: Int,
            item: String,
            file: File,
            type: Int,
            global: Boolean
        ) {
            val entity = GalleryEntity(UUID.randomUUID().toString(), id, item, file.path, global, type)
            // Each id keeps at most one row: an older row is deleted before the new one, which has
            // a fresh random key, is created.
            if (dao.getCountById(id) > 0){
                dao.deleteById(id)
            }
            dao.create(
                entity
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        App.get(this).appComponent.inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        // The empty callback ignores the sync result, and the subscription and download threads
        // may still be running after this method returns.
        updateImages(this@GalleryDownloadService, repository, dao) {}
    }
}
