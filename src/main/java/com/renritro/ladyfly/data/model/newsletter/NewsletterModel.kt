/*
 * Formats a millisecond timestamp as a day/month/year string and requests that day's newsletters,
 * passing the result through the base model's API error check and the scheduler extension.
 */
package com.renritro.ladyfly.data.model.newsletter

import com.renritro.ladyfly.data.entity.DailyNewsLetter
import com.renritro.ladyfly.data.model.BaseModel
import com.renritro.ladyfly.utils.extensions.applySchedulers
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class NewsletterModel @Inject constructor(private val service: NewsletterService) : BaseModel() {

    fun fetchNewsletter(currentDate: Long): Single<ArrayList<DailyNewsLetter>> {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe; it
        // uses the device's default time zone to choose the day.
        val formatDate = SimpleDateFormat("dd/MM/yyyy")
        val newDate = formatDate.format(Date(currentDate))
        return service.fetchNewsletter(newDate).checkApiErrorSingle().applySchedulers()
    }
}
