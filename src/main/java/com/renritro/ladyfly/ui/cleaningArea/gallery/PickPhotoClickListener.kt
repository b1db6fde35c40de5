/*
 * On click, asks for read-storage permission and opens the activity's gallery only if it is
 * granted. A denial does nothing.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.view.View

class PickPhotoClickListener(private val activity: GalleryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.rxPermission
            .request(READ_EXTERNAL_STORAGE)
            .map { granted -> if (granted) activity.startGallery() }
            .subscribe()
    }
}
