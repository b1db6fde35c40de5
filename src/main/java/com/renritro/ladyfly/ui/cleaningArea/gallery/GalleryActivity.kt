package com.renritro.ladyfly.ui.cleaningArea.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.renritro.ladyfly.R
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.events.ChooseDefaultImageEvent
import com.renritro.ladyfly.events.ChooseGalleryEvent
import com.renritro.ladyfly.events.DefaultImagePicked
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.ui.base.inject.BaseInjectActivity
import com.renritro.ladyfly.utils.extensions.string
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.rxkotlin.addTo

import java.io.File
import java.util.UUID

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_gallery.*

/**
 * The picture picker of a zone: tabs of pictures by gallery type, or a photo from the camera or the
 * phone's gallery. The choice goes back to the zone screen over the event bus: DefaultImagePicked
 * for a picture of the tabs (id -1 for none), ChooseGalleryEvent for a photo's Uri.
 */
class GalleryActivity : BaseInjectActivity(), GalleryContract.View {

    @Inject
    lateinit var presenter: GalleryPresenter

    @Inject
    lateinit var rxPermission: RxPermissions

    @Inject
    lateinit var pref: PreferenceManager

    @Inject
    lateinit var eventBus: RxEventBus

    // -1 means no picture is chosen. The caller's value replaces it in onCreate.
    private var chosenId = -1
    private var chosenUrl: String? = null
    private var photoUri: Uri? = null

    companion object {
        private const val IMAGE_ID = "image_id"
        private const val PHOTO_URI = "photo_uri"
        private const val RC_CAMERA = 301
        private const val RC_GALLERY = 302

        fun startActivity(activity: Activity, imageId: Int) {
            val intent = Intent(activity, GalleryActivity::class.java)
            // The zone's current picture id is passed so the picker starts with it chosen.
            intent.putExtra(IMAGE_ID, imageId)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presentationComponent.inject(this)
        presenter.attachToView(this)
        setContentView(R.layout.activity_gallery)

        chosenId = intent.getIntExtra(IMAGE_ID, -1)
        // photoUri is restored because the activity may be recreated while the camera is open.
        // Without it, the camera's result would have no Uri.
        photoUri = savedInstanceState?.getParcelable(PHOTO_URI)

        btnBack.setOnClickListener { finish() }
        btnCamera.setOnClickListener(TakePhotoClickListener(this))
        btnGallery.setOnClickListener(PickPhotoClickListener(this))
        btnDone.setOnClickListener {
            // This is posted even if nothing changed. Id -1 with a null URL means no picture.
            eventBus.post(DefaultImagePicked(chosenUrl, chosenId))
            finish()
        }

        eventBus.filteredObservable(ChooseDefaultImageEvent::class.java)
            .subscribe {
                // Each tap on a tab picture replaces the choice. Nothing is sent until Done.
                chosenId = it.id
                chosenUrl = it.url
            }
            .addTo(destroyDisposable)
        eventBus.filteredObservable(DeleteGalleryEvent::class.java)
            .subscribe { presenter.deleteImage(it.image) }
            .addTo(destroyDisposable)

        // Loading starts after the subscriptions, so a delete or a choice during loading is still
        // caught.
        presenter.getGalleries()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(PHOTO_URI, photoUri)
    }

    override fun onDestroy() {
        presenter.detachFromView()
        super.onDestroy()
    }

    /**
     * The camera writes the photo to a new file of the app's pictures folder, given as a content
     * Uri (Android 7+ refuses a file Uri handed to another app).
     */
    fun startCamera() {
        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${UUID.randomUUID()}.jpg")
        // The authority must match the FileProvider declared for "$packageName.fileprovider", or
        // getUriForFile throws.
        photoUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri), RC_CAMERA)
    }

    fun startGallery() {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RC_GALLERY)
    }

    /**
     * The photo becomes the zone's picture: the gallery app answers with its Uri, and the file
     * stays where that app keeps it; the camera answers with no Uri, having written to the file
     * startCamera named, which the zone screen removes after use.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera returns no data Uri, so its result uses the saved photoUri.
        val uri = if (requestCode == RC_CAMERA) photoUri else data?.data
        if ((requestCode == RC_CAMERA || requestCode == RC_GALLERY) && resultCode == Activity.RESULT_OK && uri != null) {
            // The flag is true only for the camera, so only that file is deleted after the save.
            eventBus.post(ChooseGalleryEvent(uri, requestCode == RC_CAMERA))
            finish()
        }
    }

    override fun receivedGalleries() {
        val adapter = viewPager.adapter
        // The pager is built once. Later loads only notify it, because the presenter fills the
        // same lists in place.
        if (adapter == null) {
            viewPager.adapter = GalleryPagerAdapter(supportFragmentManager, presenter.types, presenter.images)
            tabs.setupWithViewPager(viewPager)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    override fun selectEmptyHolder(removedId: Int) {
        // The choice is reset only when the removed picture was the chosen one.
        if (chosenId == removedId) {
            chosenId = -1
            chosenUrl = null
        }
    }

    override fun getAllTitle(): String = string(R.string.gallery_all)
}
