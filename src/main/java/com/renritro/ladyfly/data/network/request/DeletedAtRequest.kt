/*
 * Single-field body that sends deletedAt as a Long under the key deleted_at.
 */
package com.renritro.ladyfly.data.network.request

import com.google.gson.annotations.SerializedName

data class DeletedAtRequest(
        @SerializedName("deleted_at") val deletedAt: Long
)
