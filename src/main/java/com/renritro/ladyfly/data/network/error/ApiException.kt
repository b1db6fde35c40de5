/*
 * A Throwable that carries an error string and optional field errors held in an AuthError.
 */
package com.renritro.ladyfly.data.network.error

data class ApiException(val error: String, val errors: AuthError?) : Throwable()
