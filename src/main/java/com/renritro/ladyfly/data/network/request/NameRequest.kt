/*
 * Request body carrying a single name string for a network call.
 */
package com.renritro.ladyfly.data.network.request

data class NameRequest(
    val name: String
)
