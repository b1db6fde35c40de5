/*
 * Event payload holding one integer position, matched on the bus by its class.
 */
package com.renritro.ladyfly.events

data class CurrentZoneChangeEvent(val pos: Int)
