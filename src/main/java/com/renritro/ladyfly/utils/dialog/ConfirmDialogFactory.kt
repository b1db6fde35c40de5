/*
 * Builds the app's specific confirmations on top of ConfirmDialog.show. Each method resolves
 * localized strings, sometimes formatting a name or setting into the title, and passes the
 * caller's action as the positive callback. The negative button gets an empty lambda, except in
 * the settings dialog, which forwards an optional dismiss callback. Only the logout dialog asks
 * for the Critical positive colour, and every method inherits ConfirmDialog's requirement that the
 * context be an Activity.
 */
package com.renritro.ladyfly.utils.dialog

import android.content.Context
import com.renritro.ladyfly.R
import com.renritro.ladyfly.utils.extensions.string

class ConfirmDialogFactory {
    companion object {

        /**
         * A true singleEvent picks the single-event message and false picks the repeating-event
         * one, and name is formatted into whichever is chosen.
         */
        fun showDeleteDialog(
            context: Context,
            name: String,
            singleEvent: Boolean,
            deleteAction: () -> Unit
        ) {
            val stringTitle =
                if (singleEvent) R.string.delete_event_message else R.string.delete_event_repeat_message
            val title = context.getString(stringTitle, name)

            // The "" subtitle leaves the title as the only text, and the No button runs an empty
            // lambda, so it just closes the dialog.
            ConfirmDialog.show(
                context,
                title,
                "",
                context.string(R.string.yes),
                deleteAction,
                context.string(R.string.no),
                {})
        }

        fun showSaveDialog(
            context: Context,
            saveAction: () -> Unit
        ) {
            val title = context.getString(R.string.save_changes_message)

            // Unlike the other dialogs, the message goes in the subtitle slot and the title is "",
            // so the question is shown as subtitle text.
            ConfirmDialog.show(
                context,
                "",
                title,
                context.string(R.string.yes),
                saveAction,
                context.string(R.string.no),
                {})
        }

        /**
         * The deleteAction runs when the positive button is confirmed.
         */
        fun showDeleteNoteDialog(
            context: Context,
            deleteAction: () -> Unit
        ) {
            val title = context.getString(R.string.delete_note_message)

            // This has the same yes/no shape as showDeleteDialog, but with a fixed message that
            // takes no format argument.
            ConfirmDialog.show(
                context,
                title,
                "",
                context.string(R.string.yes),
                deleteAction,
                context.string(R.string.no),
                {})
        }

        fun showCopyNoteDialog(
            context: Context,
            note: String,
            saveAction: () -> Unit
        ) {
            val title = context.getString(R.string.copy_note_message)

            // The positive button reads create rather than yes, and saveAction runs only when it
            // is tapped.
            ConfirmDialog.show(
                context,
                title,
                "",
                context.string(R.string.create),
                saveAction,
                context.string(R.string.cancel),
                {},
                positiveButtonType = ConfirmDialog.ButtonType.Normal
            )
        }

        fun showNotAllowedSettingsDialog(
            context: Context,
            setting: String,
            onAllow: () -> Unit,
            onDismiss: (() -> Unit)? = null
        ) {
            // The setting text is formatted into the settings_not_allowed message, and allow runs
            // onAllow.
            val title = context.getString(R.string.settings_not_allowed, setting)

            // onDismiss runs only on a cancel tap, not when the dialog is cancelled with back; a
            // null onDismiss makes cancel just close the dialog.
            ConfirmDialog.show(
                context,
                title,
                "",
                context.string(R.string.allow),
                onAllow,
                context.string(R.string.cancel),
                { onDismiss?.invoke() },
                positiveButtonType = ConfirmDialog.ButtonType.Normal
            )
        }

        /**
         * Both action parameters have defaults, so a call with only a context shows a prompt whose
         * delete button just closes the dialog. isList switches between the element message and
         * the task message.
         */
        fun showDeleteTaskDialog(
            context: Context,
            isList: Boolean = false,
            deleteAction: () -> Unit = {}
        ) {
            val title = context.getString(
                if (isList) R.string.delete_this_element else R.string.delete_this_tak_message
            )

            ConfirmDialog.show(
                context,
                title, "",
                context.string(R.string.delete),
                deleteAction,
                context.string(R.string.cancel),
                {})
        }

        fun showLogoutDialog(
            context: Context,
            logoutAction: () -> Unit
        ) {
            // This is the only factory dialog that passes Critical, so its logout button is
            // coloured with colorPurpleLight.
            ConfirmDialog.show(
                context,
                context.string(R.string.profile_logout_confirm),
                "",
                context.string(R.string.profile_logout),
                logoutAction,
                context.string(R.string.cancel),
                { },
                ConfirmDialog.ButtonType.Critical
            )
        }

        fun showDeleteZoneDialog(context: Context, name: String, deleteAction: () -> Unit) {
            val title = context.string(R.string.dialog_delete_title)

            // The title is formatted with String.format in the default locale rather than
            // getString(id, name). For example, a title of "Delete %s?" with name "Home" would
            // show "Delete Home?".
            ConfirmDialog.show(
                context,
                String.format(title, name),
                "",
                context.string(R.string.delete),
                deleteAction,
                context.string(R.string.cancel), {})
        }

        fun showDeleteCurrentZoneDialog(context: Context, name: String, deleteAction: () -> Unit) {
            val title = context.string(R.string.dialog_delete_current)

            // The flow matches showDeleteZoneDialog and differs only in the title resource.
            ConfirmDialog.show(
                context,
                String.format(title, name),
                "",
                context.string(R.string.delete),
                deleteAction,
                context.string(R.string.cancel), {})
        }

    }
}
