/*
 * Passes an UpdateZoneSettingsRequest through a reactive stream unchanged, as a single shared
 * instance with no state.
 */
package com.renritro.ladyfly.ui.cleaningArea

import com.renritro.ladyfly.data.entity.UpdateZoneSettingsRequest

import io.reactivex.functions.Function

internal object SettingsRequestIdentity : Function<UpdateZoneSettingsRequest, UpdateZoneSettingsRequest> {
    override fun apply(it: UpdateZoneSettingsRequest): UpdateZoneSettingsRequest {
        return it
    }
}
