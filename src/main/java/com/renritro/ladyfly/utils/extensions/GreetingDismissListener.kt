/*
 * Click handler whose only effect is dismissing the alert dialog passed to its constructor.
 */
package com.renritro.ladyfly.utils.extensions

import android.app.AlertDialog
import android.view.View

internal class GreetingDismissListener(
        private val alertDialog: AlertDialog
) : View.OnClickListener{
    override fun onClick(v: View?) {
        alertDialog.dismiss()
    }
}
