/*
 * Dismisses the alert dialog on click and then runs the close callback given at construction time.
 */
package com.renritro.ladyfly.utils.extensions

import android.app.AlertDialog
import android.view.View

internal class DeletingRoutineCloseListener(
        private val alertDialog: AlertDialog,
        private val close: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        alertDialog.dismiss()
        close.invoke()
    }

}
