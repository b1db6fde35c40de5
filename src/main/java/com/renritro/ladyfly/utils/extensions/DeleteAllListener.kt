/*
 * On click, dismisses the alert dialog first and only then runs the supplied delete-all action.
 */
package com.renritro.ladyfly.utils.extensions

import android.app.AlertDialog
import android.view.View

internal class DeleteAllListener(
        private val alertDialog: AlertDialog,
        private val deleteAll: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        alertDialog.dismiss()
        deleteAll.invoke()
    }

}
