/*
 * Declares one method that builds a SystemResources from an Android Context.
 */
package com.renritro.ladyfly.di.module.data

import android.content.Context

import com.renritro.ladyfly.utils.system.SystemResources

interface DataProvider {

    fun provideSystemResources(context: Context): SystemResources

}
