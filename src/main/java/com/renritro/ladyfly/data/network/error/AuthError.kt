/*
 * Holds a nullable email string and a nullable password string, used as ApiException's errors.
 */
package com.renritro.ladyfly.data.network.error

data class AuthError(val email: String?, val password: String?)
