/*
 * Wraps Android resource lookups as extension functions on Context, Resources and Fragment, so
 * callers fetch colors, pixel dimensions, strings, string arrays, drawables, integers and theme
 * attributes in one call. Context and Fragment color and drawable lookups go through
 * ContextCompat, and the theme attribute lookup goes through the Context theme.
 */
package com.renritro.ladyfly.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

//Context
fun Context.color(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

/**
 * Rounds to whole pixels, and any nonzero size yields at least 1 pixel.
 */
fun Context.dimen(@DimenRes dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

fun Context.string(@StringRes stringRes: Int): String = resources.getString(stringRes)

/**
 * A single argument fills the first format specifier of the string.
 */
fun Context.string(@StringRes stringRes: Int, args: Any): String =
    resources.getString(stringRes, args)

fun Context.string(@StringRes stringRes: Int, vararg args: Any): String =
    resources.getString(stringRes, *args)

fun Context.stringArray(@ArrayRes stringRes: Int): Array<String> =
    resources.getStringArray(stringRes)

/**
 * The !! turns a null result into a NullPointerException, which keeps the return type non-null.
 */
fun Context.drawable(@DrawableRes drawableRes: Int): Drawable =
    ContextCompat.getDrawable(this, drawableRes)!!

/**
 * Resolves the attribute against the current theme, following references because the last argument
 * is true, and returns the raw data field; for a color attribute that field is the packed color.
 */
fun Context.getAttr(@AttrRes attrRes: Int): Int {
    val typeValue = TypedValue()
    theme.resolveAttribute(attrRes, typeValue, true)
    return typeValue.data
}

//Resources
fun Resources.dimen(@DimenRes dimenRes: Int) = getDimensionPixelSize(dimenRes)

fun Resources.integer(@IntegerRes integerRes: Int) = getInteger(integerRes)

fun Resources.string(@StringRes stringRes: Int): String = getString(stringRes)

//Fragment
fun Fragment.color(@ColorRes colorRes: Int) = ContextCompat.getColor(context!!, colorRes)

fun Fragment.dimen(@DimenRes dimenRes: Int) = resources.getDimensionPixelSize(dimenRes)

fun Fragment.string(@StringRes stringRes: Int): String = resources.getString(stringRes)

/**
 * Both !! operators throw if the fragment has no context or the drawable comes back null.
 */
fun Fragment.drawable(@DrawableRes drawableRes: Int): Drawable =
    ContextCompat.getDrawable(context!!, drawableRes)!!
