/*
 * Switches the Done button's enabled flag and recolours its text from theme attributes: the
 * add-routine colour when enabled and the disabled colour otherwise.
 */
package com.renritro.ladyfly.utils.extensions

import android.content.Context
import android.widget.TextView
import com.renritro.ladyfly.R

internal class SetupDoneEnable(
        private val btnDone: TextView,
        private val context: Context
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        btnDone.isEnabled = enabled
        val attr=
        if(enabled) context.getAttr(R.attr.btnAddRoutine) else context.getAttr(R.attr.colorDisabled)
        btnDone.setTextColor(attr)
    }
}
