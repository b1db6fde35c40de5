/*
 * Builds confirmation dialogs on one shared two-button layout: each public function chooses the
 * title and button labels and wraps the caller's callbacks in listener objects.
 * showTwoButtonDialog inflates, creates and shows the dialog, sizes its window for an Activity,
 * and only then fills the texts and attaches the listeners, so each listener is built with the
 * dialog it belongs to.
 */
package com.renritro.ladyfly.utils.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.renritro.ladyfly.R
import com.renritro.ladyfly.ui.tasks.TASKS_LIST
import com.renritro.ladyfly.ui.tasks.TASKS_ZONE

/**
 * Shows the two-button dialog layout with the given texts; the listeners get the dialog so they can
 * close it.
 */
private fun Context.showTwoButtonDialog(
    title: String,
    positiveText: String,
    negativeText: String,
    positive: (AlertDialog) -> View.OnClickListener,
    negative: (AlertDialog) -> View.OnClickListener
) {
    // Inflated without a parent, so the root's own layout params are dropped and the dialog's
    // window decides its size.
    val view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_two_variatns, null)
    val dialog = AlertDialog.Builder(this, R.style.CustomAlertDialog).setView(view).create()
    // Taps outside do not close it, so the two buttons and the back key are the only ways out.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
    // Window size and gravity are applied after show(); a context that is not an Activity keeps
    // the size its style gives.
    if (this is Activity) {
        dialog.window?.setLayout(0.25.getCustomDialogWidthInPx(this), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
    }
    view.findViewById<TextView>(R.id.tvTitle).text = title
    view.findViewById<TextView>(R.id.tvSubtitle).hide()
    view.findViewById<TextView>(R.id.btnPositive).apply {
        text = positiveText
        setOnClickListener(positive(dialog))
    }
    view.findViewById<TextView>(R.id.btnNegative).apply {
        text = negativeText
        setOnClickListener(negative(dialog))
    }
}

/**
 * Asks whether to delete the named item.
 */
fun Context.showDeleteDialog(name: String, onDelete: () -> Unit, onCancel: () -> Unit) =
    showTwoButtonDialog(
        getString(R.string.delete_item_message, name),
        string(R.string.delete),
        string(R.string.cancel),
        { TwoVariantsPositiveListener(it, onDelete) },
        { TwoVariantsNegativeListener(it, onCancel) }
    )

/**
 * Here the text is used whole as the title, and negative may be left out, in which case null is
 * passed to its listener.
 */
fun Context.showDialogDeleteItem(text: String, positive: () -> Unit, negative: (() -> Unit)? = null) =
    showTwoButtonDialog(
        text,
        string(R.string.delete),
        string(R.string.cancel),
        { DeleteItemPositiveListener(it, positive) },
        { DeleteItemNegativeListener(it, negative) }
    )

fun showDeleteMessageDialog(context: Context, message: String, posClick: () -> Unit, negClick: () -> Unit) =
    context.showTwoButtonDialog(
        message,
        context.string(R.string.delete),
        context.string(R.string.cancel),
        { DeleteMessageConfirmListener(it, posClick) },
        { DeleteMessageCancelListener(it, negClick) }
    )

/**
 * Asks whether to uncheck every task of a routine, zone or list (the TaskType of the screen).
 */
fun showResetDialog(context: Context, type: Int, onPositive: () -> Unit, onNegative: () -> Unit) =
    context.showTwoButtonDialog(
        context.string(
            when (type) {
                // Any type other than TASKS_ZONE or TASKS_LIST, TASKS_ROUTINE included, gets the
                // routine message.
                TASKS_ZONE -> R.string.reset_zone_tasks_message
                TASKS_LIST -> R.string.reset_list_tasks_message
                else -> R.string.reset_routine_tasks_message
            }
        ),
        context.string(R.string.reset),
        context.string(R.string.cancel),
        { ResetAllListener(it, onPositive) },
        { ResetCancelListener(it, onNegative) }
    )
