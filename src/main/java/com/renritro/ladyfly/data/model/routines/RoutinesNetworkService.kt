/*
 * Fetches routines through RoutinesService and unwraps the list response to its routines field.
 * The API-error check runs on the unwrapped list, before applySchedulers.
 */
package com.renritro.ladyfly.data.model.routines

import com.renritro.ladyfly.data.entity.Routine
import com.renritro.ladyfly.data.model.BaseModel
import com.renritro.ladyfly.utils.extensions.applySchedulers
import io.reactivex.Single
import javax.inject.Inject

class RoutinesNetworkService @Inject constructor(
    private val routinesService: RoutinesService
) : BaseModel() {
    fun getRoutines(): Single<ArrayList<Routine>> = routinesService.getRoutines()
        .map { it.routines }
        .checkApiErrorSingle()
        .applySchedulers()
}
