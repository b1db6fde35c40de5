/*
 * Starts a chain giving a zone its photo: store a local gallery row for the path, set the zone's
 * image and save it, then upload, store the server's gallery row and save the zone again. Later
 * steps reach these fields through parent links.
 */
package com.renritro.ladyfly.ui.cleaningArea.createNewZone

import android.content.Context

import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.db.gallery.GalleryEntity

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class UpdateZoneWithPhoto(
    val presenter: CreateNewZonePresenter,
    val name: String,
    val zone: Zone,
    val context: Context
) : Function<String, Observable<Int>> {
    override fun apply(path: String): Observable<Int> {
        return presenter.galleryDAO.createRx(GalleryEntity(name, null, "", path, false, 255))
            .toObservable()
            .flatMap(UpdateZoneSetImage(this))
            .flatMap(UpdateZoneUpload(this, path))
    }
}
