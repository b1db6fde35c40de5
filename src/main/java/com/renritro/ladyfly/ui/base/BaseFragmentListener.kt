/*
 * Two callbacks for a listener: a back press and an integer UI type.
 */
package com.renritro.ladyfly.ui.base

interface BaseFragmentListener {

    fun pressedBack()

    fun setUI(type: Int)
}
