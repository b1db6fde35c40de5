/*
 * String callback that ignores whatever text it is given.
 */
package com.renritro.ladyfly.ui.calendar

object NoOpStringAction : (String) -> Unit {
        override fun invoke(p1: String) {
        }
    }
