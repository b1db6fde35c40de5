/*
 * One-field request body carrying a title string.
 */
package com.renritro.ladyfly.data.network.request

data class TitleRequest(val title: String)
