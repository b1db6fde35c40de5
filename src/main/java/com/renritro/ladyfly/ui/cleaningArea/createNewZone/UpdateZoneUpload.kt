/*
 * Runs after the first zone update: uploads the presenter's current uri, then continues with
 * UpdateZoneCreateGallery, which reads the path kept here.
 */
package com.renritro.ladyfly.ui.cleaningArea.createNewZone

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class UpdateZoneUpload(val parent: UpdateZoneWithPhoto, val path: String) : Function<Int, Observable<Int>> {
    override fun apply(it: Int): Observable<Int> {
        // presenter.uri must be set before this step runs, or the !! throws.
        return parent.presenter
            .uploadImage(parent.context, parent.presenter.uri!!)
            .toObservable()
            .flatMap(UpdateZoneCreateGallery(this))
    }
}
