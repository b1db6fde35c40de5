/*
 * Request body pairing an integer id with an integer position.
 */
package com.renritro.ladyfly.data.network.request

data class PositionUpdate(
    val id: Int,
    val position: Int
)
