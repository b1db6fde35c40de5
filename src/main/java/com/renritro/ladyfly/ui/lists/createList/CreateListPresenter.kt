/*
 * Holds the icon choice for the list editor and sends create and update requests to
 * ListRepository. observe listens for SetListIconEvent on the bus and replaces setIcon with each
 * event's icon. createList reads setIcon when it is called, so the latest event or the screen's
 * seeding decides the stored icon and color.
 */
package com.renritro.ladyfly.ui.lists.createList

import com.renritro.ladyfly.data.entity.TaskList
import com.renritro.ladyfly.data.model.list.ListRepository
import com.renritro.ladyfly.events.RxEventBus
import com.renritro.ladyfly.events.SetListIconEvent
import com.renritro.ladyfly.ui.base.BasePresenter
import com.renritro.ladyfly.ui.partition.IconPartition
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class CreateListPresenter @Inject constructor(
    private val repository: ListRepository,
    private val rxEventBus: RxEventBus
) : BasePresenter<CreateListContract.View>() {

    /**
     * Starts as IconPartition(0) until the screen seeds it or an icon event arrives.
     */
    var setIcon = IconPartition(0)

    /**
     * The subscription lives until destroyDisposable is cleared.
     */
    fun observe() {
        rxEventBus.filteredObservable(SetListIconEvent::class.java)
            .subscribe {
                setIcon = it.icon
            }
            .addTo(destroyDisposable)
    }

    fun updateList(task: TaskList) {
        repository.update(task).subscribe()
    }

    fun createList(name: String) {
        repository.createList(name, setIcon.name, setIcon.color).subscribe()
    }
}
