/*
 * Value pair of an int month and an int year.
 */
package com.renritro.ladyfly.data.entity

data class Month constructor(
        val month: Int,
        val year: Int
) {

}
