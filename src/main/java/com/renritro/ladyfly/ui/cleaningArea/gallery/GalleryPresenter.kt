package com.renritro.ladyfly.ui.cleaningArea.gallery

import com.renritro.ladyfly.data.entity.AreaType
import com.renritro.ladyfly.data.entity.DefaultImage
import com.renritro.ladyfly.data.model.area.AreaPresenter
import com.renritro.ladyfly.data.preference.PreferenceManager
import com.renritro.ladyfly.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

/**
 * Loads the picture tabs: the images (from the server, or the ones stored on the device when it
 * can't be reached) and the gallery types (see GalleryTypesMapper). types and images are filled in
 * place, so the pager built on them shows each new load.
 */
class GalleryPresenter @Inject constructor(
    val presenter: AreaPresenter,
    val preferences: PreferenceManager
) : BasePresenter<GalleryContract.View>(), GalleryContract.Presenter {

    val types: MutableList<AreaType> = mutableListOf()
    val images: MutableList<DefaultImage> = mutableListOf()

    override fun getGalleries() {
        presenter.getDefaultImages()
            .onErrorResumeNext(presenter.getImages().take(1))
            .flatMap(GalleryTypesMapper(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.receivedGalleries() }, StackTracePrinter)
            .addTo(destroyDisposable)
    }

    /**
     * Deletes an uploaded picture (DELETE gallery/{id} and its stored copy); once gone it leaves
     * the tabs, and a selection of it falls back to the empty holder.
     */
    fun deleteImage(image: DefaultImage) {
        presenter.deleteGalleryItem(image)
            .subscribe({ success ->
                if (success) {
                    // Every image with this id is removed, in case it appears more than once.
                    images.removeAll { it.id == image.id }
                    // The selection is cleared before the redraw, so the pager never shows the
                    // removed picture as chosen.
                    view?.selectEmptyHolder(image.id)
                    view?.receivedGalleries()
                }
            }, StackTracePrinter)
            .addTo(destroyDisposable)
    }
}
