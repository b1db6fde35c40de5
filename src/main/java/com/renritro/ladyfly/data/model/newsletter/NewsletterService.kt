/*
 * Declares the Retrofit GET for daily newsletters, which sends the preformatted date string as the
 * "date" query parameter.
 */
package com.renritro.ladyfly.data.model.newsletter

import com.renritro.ladyfly.data.entity.DailyNewsLetter
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface NewsletterService {

    @GET("daily_newsletters")
    fun fetchNewsletter(@Query("date") currentDate: String): Single<ArrayList<DailyNewsLetter>>
}
