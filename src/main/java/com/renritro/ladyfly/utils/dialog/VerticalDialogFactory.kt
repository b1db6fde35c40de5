/*
 * Two presets over VerticalDialog that share the event dialog title and a cancel button whose
 * callback does nothing. They differ only in the two action labels and in which caller callbacks
 * they receive.
 */
package com.renritro.ladyfly.utils.dialog

import android.content.Context

import com.renritro.ladyfly.R
import com.renritro.ladyfly.utils.extensions.string

class VerticalDialogFactory {

    companion object {

        /**
         * deleteCurrent goes to the first button and deleteAll to the second; cancelling only
         * closes the dialog.
         */
        fun showDeleteEventDialog(context: Context, text: String, deleteCurrent: () -> Unit, deleteAll: () -> Unit) {
            VerticalDialog.show(
                context,
                context.getString(R.string.event_dialog_title),
                text,
                context.getString(R.string.delete_current),
                deleteCurrent,
                context.getString(R.string.delete_all),
                deleteAll,
                context.string(R.string.cancel),
                {
                })
        }

        /**
         * Same shape as the delete dialog, with save labels on the two action buttons.
         */
        fun showUpdateEventDialog(context: Context, text: String, updateCurrent: () -> Unit, updateAll: () -> Unit) {
            VerticalDialog.show(
                context,
                context.string(R.string.event_dialog_title),
                text,
                context.getString(R.string.save_current),
                updateCurrent,
                context.getString(R.string.save_all),
                updateAll,
                context.string(R.string.cancel),
                {
                })
        }
    }
}
