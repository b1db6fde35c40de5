/*
 * Last step of the photo chain: once the server-backed gallery row is stored, it records the
 * uploaded image id as the zone's galleryId and emits the presenter's updateZone result.
 */
package com.renritro.ladyfly.ui.cleaningArea.createNewZone

import com.renritro.ladyfly.data.model.area.AreaPresenter

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class UpdateZoneSetGallery(
    val parent: UpdateZoneCreateGallery,
    val response: AreaPresenter.UploadImageResponse
) : Function<Long, Observable<Int>> {
    /**
     * The Long from the insert is ignored; only the upload response's id is used.
     */
    override fun apply(it: Long): Observable<Int> {
        parent.parent.parent.zone.galleryId = response.id

        return parent.parent.parent.presenter.updateZone(parent.parent.parent.zone).toObservable()
    }
}
