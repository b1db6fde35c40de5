/*
 * Used with doOnNext, so each fetched types list is saved to preferences, where the fallback reads
 * it back.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery

import com.renritro.ladyfly.data.entity.AreaType
import io.reactivex.functions.Consumer

internal class SaveGalleryTypesConsumer(
    private val mapper: GalleryTypesMapper
) : Consumer<List<AreaType>> {

    override fun accept(t: List<AreaType>) {
        mapper.owner.preferences.saveGalleryTypes(t)
    }
}
