/*
 * Wraps the routines list from a response as a mutable ArrayList.
 */
package com.renritro.ladyfly.data.network.response

import com.renritro.ladyfly.data.entity.Routine

import java.util.ArrayList

data class RoutinesListResponse(val routines: ArrayList<Routine>)
