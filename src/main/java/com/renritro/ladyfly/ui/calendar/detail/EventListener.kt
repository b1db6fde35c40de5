/*
 * Row callbacks for event lists; implementers must handle completion, while delete and click do
 * nothing unless overridden.
 */
package com.renritro.ladyfly.ui.calendar.detail

import com.renritro.ladyfly.data.entity.Event

interface EventListener {
    fun onItemComplete(id: String, notificationTime : Long, completed : Boolean)
    fun onItemDelete(event: Event) {}
    fun onItemClick(event: Event) {}
}
