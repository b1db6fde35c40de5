/*
 * Carries a success flag together with an error message string.
 */
package com.renritro.ladyfly.data.network.response

data class SuccessResponse(val success: Boolean, val error: String)
