/*
 * Gson shape for a gallery list of DefaultImage entries plus a type that defaults to -2.
 */
package com.renritro.ladyfly.data.entity

import com.google.gson.annotations.SerializedName

data class GalleryItem constructor(

        @SerializedName("gallery")
        val gallery: ArrayList<DefaultImage> = arrayListOf(),

        @SerializedName("type")
        val type: Int = -2

)
