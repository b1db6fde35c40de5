/*
 * Passes list operations from the lists screen to ListRepository. It starts a repository sync when
 * a view attaches and another one before the view detaches.
 */
package com.renritro.ladyfly.ui.lists

import com.renritro.ladyfly.data.entity.TaskList
import com.renritro.ladyfly.data.model.list.ListRepository
import com.renritro.ladyfly.ui.base.BasePresenter
import io.reactivex.Flowable
import javax.inject.Inject

class ListsPresenter @Inject constructor(
    val repository: ListRepository
) : BasePresenter<ListsContract.View>() {

    override fun attachToView(view: ListsContract.View) {
        super.attachToView(view)
        repository.sync()
            .subscribe()
    }

    fun getTaskList(): Flowable<List<TaskList>> = repository.getTaskList()

    fun copy(list: TaskList, suffix: String) {
        // Each write is started with a bare subscribe() and its result is not handled. The
        // fragment sees changes through the getTaskList Flowable rather than through a callback.
        repository.copy(list, suffix).subscribe()
    }

    fun delete(taskList: TaskList) {
        repository.delete(taskList).subscribe()
    }

    override fun detachFromView() {
        repository.sync().subscribe()
        super.detachFromView()
    }

    fun updatePosition(list: TaskList) {
        repository.update(list).subscribe()
    }
}
