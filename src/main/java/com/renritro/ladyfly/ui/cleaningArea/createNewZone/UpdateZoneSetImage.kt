/*
 * After the local gallery row is stored, sets the zone's image to the given name and saves the
 * zone, ignoring the insert's Long result.
 */
package com.renritro.ladyfly.ui.cleaningArea.createNewZone

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class UpdateZoneSetImage(val parent: UpdateZoneWithPhoto) : Function<Long, Observable<Int>> {
    override fun apply(it: Long): Observable<Int> {
        parent.zone.image = parent.name
        return parent.presenter.updateZone(parent.zone).toObservable()
    }
}
