/*
 * Custom Dagger scope: a scoped binding gets one instance per component carrying it.
 */
package com.renritro.ladyfly.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GalleryScope
