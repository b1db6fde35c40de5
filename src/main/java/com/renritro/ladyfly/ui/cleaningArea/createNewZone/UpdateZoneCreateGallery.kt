/*
 * Runs once the image upload responds: stores the uploaded image as a gallery row, named with the
 * zone name and carrying the local path kept by UpdateZoneUpload, then passes the insert result to
 * UpdateZoneSetGallery.
 */
package com.renritro.ladyfly.ui.cleaningArea.createNewZone

import com.renritro.ladyfly.data.model.area.AreaPresenter
import com.renritro.ladyfly.db.gallery.GalleryEntity

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class UpdateZoneCreateGallery(val parent: UpdateZoneUpload) :
    Function<AreaPresenter.UploadImageResponse, Observable<Int>> {
    /**
     * Reaches the presenter and name through UpdateZoneUpload's parent, the UpdateZoneWithPhoto
     * that started the chain.
     */
    override fun apply(response: AreaPresenter.UploadImageResponse): Observable<Int> {
        return parent.parent.presenter.galleryDAO
            .createRx(
                GalleryEntity(
                    parent.parent.name,
                    response.id,
                    response.image,
                    parent.path,
                    response.global,
                    response.type
                )
            ).toObservable()
            .flatMap(UpdateZoneSetGallery(this, response))
    }
}
