/*
 * On click, requests write and read storage permissions in one request. It starts the activity's
 * camera only when that request reports granted, and otherwise does nothing.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.view.View

class TakePhotoClickListener(private val activity: GalleryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.rxPermission
            .request(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
            .map { granted -> if (granted) activity.startCamera() }
            .subscribe()
    }
}
