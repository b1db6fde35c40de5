/*
 * Holds an auth token, possibly null, with the user's profile.
 */
package com.renritro.ladyfly.data.network.response

import com.renritro.ladyfly.data.entity.Profile

data class AuthResponse(val auth_token: String?, val profile: Profile)
