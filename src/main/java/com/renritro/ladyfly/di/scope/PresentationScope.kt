/*
 * Custom Dagger scope, separate from GalleryScope, giving one instance per annotated component.
 */
package com.renritro.ladyfly.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PresentationScope
