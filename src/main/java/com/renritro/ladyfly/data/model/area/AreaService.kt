/*
 * Declares Retrofit endpoints for zones and the image gallery, each returning an RxJava stream
 * filled from the converted response. Paths are relative, so they resolve against the base URL of
 * whatever Retrofit instance creates this interface.
 */
package com.renritro.ladyfly.data.model.area

import com.renritro.ladyfly.data.entity.AreaType
import com.renritro.ladyfly.data.entity.DefaultImage
import com.renritro.ladyfly.data.entity.SyncZone
import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.data.network.request.PositionUpdate
import com.renritro.ladyfly.data.network.request.ZoneIdRequest
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AreaService {

    @POST("zones")
    fun createZone(@Body zone: Zone): Single<Zone>

    /**
     * date goes in the query string, so getZones(5) requests zones?date=5.
     */
    @GET("zones")
    fun getZones(@Query("date") date: Int): Observable<List<Zone>>

    @GET("gallery/gallery_types")
    fun getTypes(): Observable<List<AreaType>>

    @POST("gallery")
    fun uploadImage(@Body body: RequestBody): Single<AreaPresenter.UploadImageResponse>

    @DELETE("gallery/{id}")
    fun deleteGalleryItem(@Path("id") id: Int): Single<Unit>

    @GET("gallery")
    fun getGalleries(): Observable<List<DefaultImage>>

    @PATCH("zones/{id}")
    fun updateZone(@Path("id") id: Int, @Body zone: Zone): Single<Unit>

    /**
     * Returns the raw Response, so non-2xx replies arrive as emitted values rather than
     * HttpException errors and the caller must check the status itself.
     */
    @PUT("offlines/zones")
    fun sync(@Body sync: SyncZone): Observable<Response<ResponseBody>>

    @POST("zones/set_current")
    fun setCurrentZone(@Body id: ZoneIdRequest): Single<Zone>

    @PATCH("zones/update_position")
    fun updatePosition(@Body update: PositionUpdate): Single<Unit>

    /**
     * Unlike updateZone, deletion resolves to a Zone parsed from the reply.
     */
    @DELETE("zones/{id}")
    fun delete(@Path("id") id: Int): Single<Zone>

}
