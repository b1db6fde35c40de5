/*
 * Event payload with a nullable url, and an id that is -1 when not given.
 */
package com.renritro.ladyfly.events

data class DefaultImagePicked(val url: String?, val id: Int = -1)
