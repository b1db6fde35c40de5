/*
 * Body carrying one token string, written under the key firebase_token.
 */
package com.renritro.ladyfly.data.network.request

import com.google.gson.annotations.SerializedName

data class FirebaseTokenRequest(@SerializedName("firebase_token") val token: String)
