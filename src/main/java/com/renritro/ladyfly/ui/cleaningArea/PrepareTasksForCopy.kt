/*
 * Turns a zone's fetched tasks, in place, into fresh copies under the given zone: each gets that
 * zone's mobileId as parent, status NEW, no server id, a new random UUID and an undone state.
 */
package com.renritro.ladyfly.ui.cleaningArea

import com.renritro.ladyfly.data.entity.Task
import com.renritro.ladyfly.data.entity.Zone
import com.renritro.ladyfly.db.Status

import io.reactivex.functions.Consumer

import java.util.UUID

internal class PrepareTasksForCopy(private val zone: Zone) : Consumer<List<Task>> {
    override fun accept(tasks: List<Task>) {
        tasks.forEach {
            it.parentID = zone.mobileId
            it.status = Status.NEW
            it.id = null
            it.mobileId = UUID.randomUUID().toString()
            it.done = false
        }
    }
}
