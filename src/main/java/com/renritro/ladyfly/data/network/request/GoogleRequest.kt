/*
 * Holds one access_token string, with the property itself named in snake_case instead of using
 * @SerializedName.
 */
package com.renritro.ladyfly.data.network.request

data class GoogleRequest(val access_token: String)
