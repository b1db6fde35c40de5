/*
 * Zone creation body where name, icon and color are required and imageUrl may be null.
 */
package com.renritro.ladyfly.data.network.request

data class CreateZoneRequest(
        val name: String,
        val icon: Int,
        val color: Int,
        val imageUrl: String? = null
)
