/*
 * Gson maps the JSON field image_url onto the imageUrl property.
 */
package com.renritro.ladyfly.data.network.response

import com.google.gson.annotations.SerializedName

data class UrlResponse(
    @SerializedName("image_url") val imageUrl: String
)
