/*
 * Dismisses its alert dialog and then invokes the delete callback, so the dialog is closed before
 * the deletion work starts.
 */
package com.renritro.ladyfly.utils.extensions

import android.app.AlertDialog
import android.view.View

internal class DeleteCurrentListener(
        private val alertDialog: AlertDialog,
        private val deleteCurrent: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        alertDialog.dismiss()
        deleteCurrent.invoke()
    }

}
