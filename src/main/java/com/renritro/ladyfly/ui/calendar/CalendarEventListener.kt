/*
 * Routes list actions on calendar events to the calendar activity: deleting opens a confirmation
 * dialog whose choices call the presenter, clicking opens the detail screen for a result, and
 * completion toggles go straight to the presenter. Delete and click first close every open item in
 * the activity's event adapter and refresh it.
 */
package com.renritro.ladyfly.ui.calendar

import android.content.Intent
import com.renritro.ladyfly.data.entity.Event
import com.renritro.ladyfly.ui.calendar.detail.EventDetailActivity
import com.renritro.ladyfly.ui.calendar.detail.EventListener
import com.renritro.ladyfly.utils.dialog.ConfirmDialogFactory
import com.renritro.ladyfly.utils.dialog.VerticalDialogFactory

class CalendarEventListener(private val activity: CalendarActivity) :
    EventListener {

    override fun onItemDelete(event: Event) {
        closeAllItems()
        // Repeating events get a dialog offering to delete either the current occurrence or all of
        // them; single events get a plain confirmation that deletes only the current one.
        if (!event.isSingle()) {
            VerticalDialogFactory.showDeleteEventDialog(
                activity,
                event.name,
                { activity.presenter.deleteCurrent(event) },
                { activity.presenter.deleteAll(event) })
        } else {
            ConfirmDialogFactory.showDeleteDialog(
                activity,
                event.name,
                event.isSingle(),
                { activity.presenter.deleteCurrent(event) }
            )

        }
    }

    override fun onItemClick(event: Event) {
        closeAllItems()
        val intent = Intent(activity, EventDetailActivity::class.java)
        intent.putExtra("event", event)
        // REQUEST_EVENT_DETAIL lets the activity tell this result apart from its other started
        // screens.
        activity.startActivityForResult(intent, CalendarActivity.REQUEST_EVENT_DETAIL)
    }

    override fun onItemComplete(id: String, timestamp: Long, completed: Boolean) {
        // completed carries the new state, so true marks the occurrence at timestamp done and
        // false undoes it.
        if (completed) {
            activity.presenter.completeEvent(id, timestamp)
        } else {
            activity.presenter.cancelCompletition(id, timestamp)
        }
    }

    private fun closeAllItems() {
        activity.eventAdapter.closeAllItems()
        activity.eventAdapter.notifyDataSetChanged()
    }

}
