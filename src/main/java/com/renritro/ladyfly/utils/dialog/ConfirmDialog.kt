/*
 * Shows a two-button confirmation dialog built from a custom layout. The single show method
 * inflates the view, wraps it in an AlertDialog, shows it, then sizes and centres the window. It
 * then fills the title, subtitle and button texts and wires each button to dismiss the dialog
 * before running its optional callback. ButtonType only chooses the positive button's text colour.
 */
package com.renritro.ladyfly.utils.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renritro.ladyfly.R
import com.renritro.ladyfly.utils.extensions.getAttr
import com.renritro.ladyfly.utils.extensions.getCustomDialogWidthInPx
import com.renritro.ladyfly.utils.extensions.show

class ConfirmDialog {
    enum class ButtonType {
        Critical,
        Normal
    }

    companion object {
        fun show(
            context: Context,
            title: String,
            subTitle: String,
            positiveText: String,
            positive: (() -> Unit)? = null,
            negativeText: String,
            negative: (() -> Unit)? = null,
            positiveButtonType: ButtonType = ButtonType.Normal
        ) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.layout_dialog_two_variatns, null)
            val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
            builder.setView(view)

            // The context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            val customDialogWidthInPx = 0.25.getCustomDialogWidthInPx(context as Activity)

            val dialog = builder.create()
            // Taps outside do not close the dialog, but a back press can still cancel it, and in
            // that case neither callback runs.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            dialog.window?.setLayout(customDialogWidthInPx, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.CENTER)

            // The texts are set after show() through the inflated view, which is the same view the
            // dialog displays, so they appear in the open dialog.
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = title

            val tvSubtitle = view.findViewById<TextView>(R.id.tvSubtitle)
            tvSubtitle.text = subTitle
            // An empty subtitle, as most ConfirmDialogFactory callers pass, gives false here.
            tvSubtitle.show(subTitle.isNotEmpty())

            val btnNegative = view.findViewById<TextView>(R.id.btnNegative)
            btnNegative.text = negativeText
            // The dialog is dismissed before the callback runs, so it closes even if the callback
            // throws; a null callback makes the button only close the dialog.
            btnNegative.setOnClickListener {
                dialog.dismiss()
                negative?.invoke()
            }

            val btnPositive = view.findViewById<TextView>(R.id.btnPositive)
            btnPositive.text = positiveText
            btnPositive.setOnClickListener {
                dialog.dismiss()
                positive?.invoke()
            }

            // Critical colours the positive text with the colorPurpleLight resource, and Normal
            // uses the theme's primaryTextColor attribute.
            when (positiveButtonType) {
                ButtonType.Critical ->
                    btnPositive.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPurpleLight
                        )
                    )
                ButtonType.Normal ->
                    btnPositive.setTextColor(
                        context.getAttr(R.attr.primaryTextColor)
                    )
            }
        }
    }
}
