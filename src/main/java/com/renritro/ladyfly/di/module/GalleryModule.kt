/*
 * Lets Dagger build a GalleryPresenter from an AreaPresenter and the PreferenceManager, keeping
 * one instance per GalleryScope component rather than one per injection.
 */
package com.renritro.ladyfly.di.module

import com.renritro.ladyfly.data.model.area.AreaPresenter
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.di.scope.GalleryScope
import com.renritro.ladyfly.ui.cleaningArea.gallery.GalleryPresenter
import dagger.Module
import dagger.Provides

@Module
class GalleryModule {

    @Provides
    @GalleryScope
    fun provideGallery(presenter: AreaPresenter, preferences: PreferenceManager): GalleryPresenter =
        GalleryPresenter(presenter, preferences)
}
