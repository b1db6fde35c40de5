/*
 * Runtime-retained Dagger qualifier that tells apart bindings of the same type.
 */
package com.renritro.ladyfly.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
