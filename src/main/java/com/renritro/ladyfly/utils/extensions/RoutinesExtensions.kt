/*
 * Builds and shows a single dialog from the greeting layout, wiring its close button before the
 * dialog is shown.
 */
package com.renritro.ladyfly.utils.extensions

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.renritro.ladyfly.R

/**
 * The welcome dialog: a greeting with one button that closes it.
 */
fun Context.showGreetingDialog() {
    // Inflated without a parent; no window size is set, so the dialog keeps the size its style
    // gives.
    val view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_greeting, null)
    val dialog = AlertDialog.Builder(this, R.style.CustomAlertDialog).setView(view).create()
    view.findViewById<TextView>(R.id.btnGreetingClose).setOnClickListener(GreetingDismissListener(dialog))
    dialog.show()
}
