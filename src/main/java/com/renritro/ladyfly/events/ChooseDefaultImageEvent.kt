/*
 * Event payload carrying an image url together with integer type and id.
 */
package com.renritro.ladyfly.events

data class ChooseDefaultImageEvent(val url: String, val type: Int, val id: Int)
