package com.renritro.ladyfly.ui.cleaningArea.gallery

import com.renritro.ladyfly.data.entity.AreaType
import com.renritro.ladyfly.data.entity.DefaultImage
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class GalleryTypesMapper(
    val owner: GalleryPresenter
) : Function<List<DefaultImage>, Observable<List<AreaType>>> {

    private val Observable<List<AreaType>>.addAllTypeConsumer: Observable<List<AreaType>>
        get() = doOnNext(AddAllTypeConsumer(this@GalleryTypesMapper))

    private val Observable<List<AreaType>>.onErrorReturnCachedTypes: Observable<List<AreaType>>
        get() = onErrorReturn(CachedGalleryTypesFallback(this@GalleryTypesMapper))

    private val Observable<List<AreaType>>.saveGalleryTypes: Observable<List<AreaType>>
        get() = doOnNext(SaveGalleryTypesConsumer(this@GalleryTypesMapper))

    override fun apply(t: List<DefaultImage>): Observable<List<AreaType>> {
        // Duplicates are dropped through hashing, so equality of DefaultImage decides what counts
        // as the same image; the first of each stays in its place.
        val images = t.toSet().toList()
        // images of type 255 are listed after all the others
        val uploadedImages = images.filter { it.type == 255 }
        val defaultImages = images.filter { it.type != 255 }

        // For input [a(255), b(3), c(255)], the owner's images become [b, a, c].
        val list = arrayListOf<DefaultImage>().apply {
            addAll(defaultImages)
            addAll(uploadedImages)
        }

        owner.images.clear()
        owner.images.addAll(list)

        // Order matters: fresh types are saved before the fallback, so cached types are never
        // re-saved; the all tab is added to both fresh and cached lists.
        return owner.presenter.getTypes()
            .saveGalleryTypes
            .onErrorReturnCachedTypes
            .addAllTypeConsumer
    }
}
