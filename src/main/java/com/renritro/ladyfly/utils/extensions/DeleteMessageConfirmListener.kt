/*
 * Closes the alert dialog, then invokes the delete callback, so the dialog is dismissed before
 * deletion runs.
 */
package com.renritro.ladyfly.utils.extensions

import android.app.AlertDialog
import android.view.View

internal class DeleteMessageConfirmListener(
        private val alertDialog: AlertDialog,
        private val delete: () -> Unit
): View.OnClickListener {
    override fun onClick(v: View?) {
        alertDialog.dismiss()
        delete.invoke()
    }

}
