/*
 * Shows a dialog with a title, a description and three stacked buttons, each of which closes the
 * dialog and then runs its own callback. The layout is inflated, the dialog is created and shown,
 * and its window is sized and centered. Only then are the texts and click listeners filled in on
 * the inflated view.
 */
package com.renritro.ladyfly.utils.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.renritro.ladyfly.R
import com.renritro.ladyfly.utils.extensions.getCustomDialogWidthInPx

class VerticalDialog {

    companion object {

        fun show(
            context: Context,
            title: String,
            description: String,
            action1Text: String,
            action1: () -> Unit,
            action2Text: String,
            action2: () -> Unit,
            cancelText: String,
            cancelAction: () -> Unit
        ) {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_delete_routine, null)
            val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
            builder.setView(view)
            // The cast requires an Activity context; any other Context makes this line throw
            // ClassCastException before the dialog is created.
            val width = 0.25.getCustomDialogWidthInPx(context as Activity)
            val alertDialog = builder.create()

            // Outside taps are ignored, but the back key can still cancel the dialog, and then
            // none of the three callbacks runs.
            alertDialog.setCanceledOnTouchOutside(false)

            alertDialog.show()
            // Size and gravity are set after show(), since the window's layout is applied when the
            // dialog is shown and earlier values could be replaced.
            alertDialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            alertDialog.window?.setGravity(Gravity.CENTER)

            view.findViewById<TextView>(R.id.title).text = title
            view.findViewById<TextView>(R.id.description).text = description
            val btnActionCurrent = view.findViewById<TextView>(R.id.btnActionCurrent)
            btnActionCurrent.text = action1Text
            btnActionCurrent.setOnClickListener {
                alertDialog.dismiss()
                action1()
            }
            val btnActionAll = view.findViewById<TextView>(R.id.btnActionAll)
            btnActionAll.text = action2Text
            btnActionAll.setOnClickListener {
                alertDialog.dismiss()
                action2()
            }
            val btnCancel = view.findViewById<TextView>(R.id.btnCancel)
            btnCancel.text = cancelText
            btnCancel.setOnClickListener {
                alertDialog.dismiss()
                cancelAction()
            }
        }
    }
}
