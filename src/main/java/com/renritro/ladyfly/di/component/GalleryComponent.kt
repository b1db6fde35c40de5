/*
 * Defines a @GalleryScope Dagger subcomponent, assembled through its builder from a GalleryModule
 * instance, that member-injects GalleryActivity and GalleryFragment; scoped objects live as long
 * as one built component.
 */
package com.renritro.ladyfly.di.component

import com.renritro.ladyfly.di.module.GalleryModule
import com.renritro.ladyfly.di.scope.GalleryScope
import com.renritro.ladyfly.ui.cleaningArea.gallery.GalleryActivity
import com.renritro.ladyfly.ui.cleaningArea.gallery.GalleryFragment
import dagger.Subcomponent

@GalleryScope
@Subcomponent(modules = [GalleryModule::class])
interface GalleryComponent {

  fun inject(activity: GalleryActivity)

  fun inject(fragment: GalleryFragment)

  @Subcomponent.Builder
  interface Builder {

    fun galleryModule(module: GalleryModule): Builder

    fun build(): GalleryComponent
  }
}
