/*
 * Android TextView that also implements Checkable, holding its checked flag in a public field that
 * toggle flips and setChecked overwrites.
 */
package com.renritro.ladyfly.ui.widget

import android.content.Context
import android.widget.Checkable
import android.widget.TextView

class CheckedTextView(context: Context) : TextView(context), Checkable {
    var state: Boolean = false
    override fun isChecked(): Boolean {
        return state
    }

    override fun toggle() {
        state = !state
    }

    override fun setChecked(checked: Boolean) {
        this.state = checked
    }
}
