/*
 * Dismisses the alert dialog, then runs the optional positive callback; a null callback makes the
 * click only close the dialog.
 */
package com.renritro.ladyfly.utils.extensions

import android.app.AlertDialog
import android.view.View

internal class TwoVariantsPositiveListener(
        private val alertDialog: AlertDialog,
        private val positive: (() -> Unit)?
) : View.OnClickListener{
    override fun onClick(v: View?) {
        alertDialog.dismiss()
        positive?.invoke()
    }
}
