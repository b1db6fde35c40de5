/*
 * Login body where email is required and password defaults to null when left out.
 */
package com.renritro.ladyfly.data.network.request

data class LoginRequest(
        val email: String,
        val password: String? = null
)
