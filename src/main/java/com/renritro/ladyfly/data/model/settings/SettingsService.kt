/*
 * Declares the Retrofit settings endpoints. getSettings reuses profiles/info, the same path
 * ProfilesService.fetchProfile reads as a Profile.
 */
package com.renritro.ladyfly.data.model.settings

import com.renritro.ladyfly.data.entity.UpdateZoneSettingsRequest
import com.renritro.ladyfly.data.entity.ZoneSettings
import com.renritro.ladyfly.data.network.response.SuccessResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

interface SettingsService {
    @GET("profiles/info")
    fun getSettings(): Single<UpdateZoneSettingsRequest>

    @PATCH("settings/update_zone_settings")
    fun updateSettings(@Body settings: ZoneSettings): Single<ZoneSettings>

    /**
     * Posts the whole request object and gets a SuccessResponse back, whereas the PATCH above
     * replies with ZoneSettings.
     */
    @POST("settings")
    fun updateSettingsForZone(@Body request: UpdateZoneSettingsRequest): Single<SuccessResponse>
}
