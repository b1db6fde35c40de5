/*
 * Writes a weekday label into a day cell view and, for the blue theme only, also recolors it with
 * colorWhite80.
 */
package com.renritro.ladyfly.ui.calendar

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renritro.ladyfly.R

class DayWeekTextBinder(
    private val isBlueTheme: Boolean
) : (View, String) -> Unit {

    override fun invoke(view: View, text: String) {
        view.findViewById<TextView>(R.id.dayWeekText).text = text
        if (isBlueTheme) {
            view.findViewById<TextView>(R.id.dayWeekText).setTextColor(ContextCompat.getColor(view.context, R.color.colorWhite80))
        }
    }
}
