/*
 * Applies a fixed typeface and turns on subpixel text positioning both when text is measured and
 * when it is drawn, so layout width and rendered glyphs use the same font metrics.
 */
package com.renritro.ladyfly.utils.span

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan constructor(
    private val mTypeface: Typeface
) : MetricAffectingSpan() {

    override fun updateMeasureState(p: TextPaint) {
        p.typeface = mTypeface
        p.flags = p.flags or Paint.SUBPIXEL_TEXT_FLAG
    }

    override fun updateDrawState(tp: TextPaint) {
        tp.typeface = mTypeface
        tp.flags = tp.flags or Paint.SUBPIXEL_TEXT_FLAG
    }
}
