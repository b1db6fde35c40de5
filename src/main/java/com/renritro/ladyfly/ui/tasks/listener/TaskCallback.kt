/*
 * Callbacks a task list sends to its host when items are added, checked, edited, deleted or moved,
 * or when the list should scroll down.
 */
package com.renritro.ladyfly.ui.tasks.listener

import com.renritro.ladyfly.data.entity.Task

interface TaskCallback {
    fun onItemAdded(text: String)
    fun onItemChecked(position: Int)
    fun onItemUpdated(position: Int, newText: String)
    fun onItemDeleted(task: Task)
    fun onItemMoved(task: Task, position: Int)
    fun scrollDown()
}
