package com.renritro.ladyfly.utils.extensions

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun View.show(show: Boolean = true) {
    // Hidden means GONE, which takes no space; invisible() keeps the space.
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * The text the view shows now, as a String.
 */
fun TextView.string(): String = text.toString()

/**
 * Both INVISIBLE and GONE give false; the parents' visibility is not checked.
 */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.hideKeyboard(view: View) {
    view.hideKeyboard()
}

/**
 * Focuses the view and opens the soft keyboard for it.
 */
fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT is a request the system may decline.
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Runs the block on the view once the current layout pass is done.
 */
fun <T : View> T.postApply(block: T.() -> Unit) {
    // post runs the block later on the UI thread, not during this call.
    post { block() }
}

/**
 * Stops a field from starting with white space, so a name made only of spaces cannot be typed.
 */
fun EditText.setupEmptySpaceFilter() {
    // Appended, so earlier filters stay. Returning "" drops the input and null keeps it. Only
    // blank input at the start is dropped, so "a b" and a pasted " x" still pass.
    filters = filters + InputFilter { source, start, end, _, dstart, _ ->
        if (dstart == 0 && source.subSequence(start, end).isNotEmpty() && source.subSequence(start, end).isBlank()) "" else null
    }
}

/**
 * A read-only field takes no focus and shows no cursor; the input type is applied either way.
 */
fun EditText.setReadOnly(readOnly: Boolean, inputType: Int = InputType.TYPE_CLASS_TEXT) {
    isFocusable = !readOnly
    isFocusableInTouchMode = !readOnly
    isCursorVisible = !readOnly
    this.inputType = inputType
}

/**
 * True for null and for text shorter than minLength; empty text is always wrong.
 */
fun CharSequence?.isWrongLength(minLength: Int): Boolean = isNullOrEmpty() || length < minLength

fun ViewGroup.inflate(@LayoutRes layout: Int): View =
    LayoutInflater.from(context).inflate(layout, this, false)

/**
 * Scrolls a linear list so the item at position sits in the middle of the list.
 */
fun RecyclerView.scrollToCenterPosition(position: Int) {
    post {
        val manager = layoutManager as? LinearLayoutManager ?: return@post
        val size = if (manager.orientation == RecyclerView.HORIZONTAL) width else height
        val child = getChildAt(0)
        // The first visible child's size stands for every item; with no child the item's top sits
        // at the middle.
        val childSize = if (child == null) 0 else
            if (manager.orientation == RecyclerView.HORIZONTAL) child.width else child.height
        // For example, a list 1000 high with rows 200 high gives an offset of 400.
        manager.scrollToPositionWithOffset(position, (size - childSize) / 2)
    }
}

/**
 * A dialog width that leaves this fraction of the screen width free, for example 0.25 gives
 * three quarters of the screen.
 */
fun Double.getCustomDialogWidthInPx(activity: Activity): Int {
    val metrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(metrics)
    // For example, a screen 1080 wide with 0.25 gives 810.
    return (metrics.widthPixels * (1 - this)).toInt()
}
