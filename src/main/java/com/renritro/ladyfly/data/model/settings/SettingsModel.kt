/*
 * Wraps SettingsService into Rx streams that read zone settings and send two kinds of settings
 * update. Each stream is chained through an API-error check and applySchedulers.
 */
package com.renritro.ladyfly.data.model.settings

import com.renritro.ladyfly.data.entity.CurrentZoneSettings
import com.renritro.ladyfly.data.entity.ResetTasksSettings
import com.renritro.ladyfly.data.entity.UpdateZoneSettingsRequest
import com.renritro.ladyfly.data.entity.ZoneSettings
import com.renritro.ladyfly.data.model.BaseModel
import com.renritro.ladyfly.data.network.response.SuccessResponse
import com.renritro.ladyfly.utils.extensions.applySchedulers
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class SettingsModel @Inject constructor(val service: SettingsService) : BaseModel() {

    /**
     * Reads the profile info endpoint but parses it as UpdateZoneSettingsRequest, the same type
     * that updateSettingsForZone accepts.
     */
    fun getSettings(): Single<UpdateZoneSettingsRequest> {
        return service.getSettings()
            .checkApiErrorSingle()
            .applySchedulers()
    }

    fun updateSettings(
        currentZoneSettings: CurrentZoneSettings,
        resetSettings: ResetTasksSettings
    ): Completable {

        // Combines both settings parts into one ZoneSettings body. ignoreElement drops the
        // ZoneSettings reply, so callers only learn whether the call succeeded or failed.
        return service.updateSettings(
            ZoneSettings(currentZoneSettings, resetSettings)
        )
            .ignoreElement()
            .checkApiErrorCompletable()
            .applySchedulers()
    }

    fun updateSettingsForZone(request: UpdateZoneSettingsRequest): Single<SuccessResponse> {
        return service.updateSettingsForZone(request)
            .applySchedulers()
            .checkApiErrorSingle()
    }
}
