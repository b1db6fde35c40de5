/*
 * Confirm handler that dismisses the alert dialog, then runs the positive callback, which is
 * required and cannot be null here.
 */
package com.renritro.ladyfly.utils.extensions

import android.app.AlertDialog
import android.view.View

internal class DeleteItemPositiveListener(
        private val alertDialog: AlertDialog,
        private val positive: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        alertDialog.dismiss()
        positive.invoke()
    }

}
