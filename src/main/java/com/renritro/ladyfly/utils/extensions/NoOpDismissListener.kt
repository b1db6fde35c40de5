/*
 * Dismiss listener with an empty body; attaching it makes a dismissal trigger no extra work.
 */
package com.renritro.ladyfly.utils.extensions

import android.content.DialogInterface

internal object NoOpDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        //no operation
    }
}
