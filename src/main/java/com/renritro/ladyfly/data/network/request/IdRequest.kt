/*
 * Smallest request body, wrapping a single integer id.
 */
package com.renritro.ladyfly.data.network.request

data class IdRequest(val id: Int)
