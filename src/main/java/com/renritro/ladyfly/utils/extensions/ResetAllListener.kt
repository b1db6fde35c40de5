/*
 * Dismisses the alert dialog first and then invokes the reset-all callback supplied by the caller.
 */
package com.renritro.ladyfly.utils.extensions

import android.app.AlertDialog
import android.view.View

internal class ResetAllListener(
        private val alertDialog: AlertDialog,
        private val resetAll: () -> Unit
) : View.OnClickListener{
    override fun onClick(v: View?) {
        alertDialog.dismiss()
        resetAll.invoke()
    }
}
