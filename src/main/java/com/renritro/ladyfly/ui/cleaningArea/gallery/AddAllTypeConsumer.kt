/*
 * Replaces the presenter's type list with the fetched types, then inserts a synthetic "all" entry
 * at index 0, titled from the view.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery

import com.renritro.ladyfly.data.entity.AreaType
import io.reactivex.functions.Consumer

internal class AddAllTypeConsumer(
    private val mapper: GalleryTypesMapper
) : Consumer<List<AreaType>> {

    override fun accept(t: List<AreaType>) {
        mapper.owner.types.clear()
        mapper.owner.types.addAll(t)

        // A missing view or title still inserts the entry, with an empty title.
        val allTitle = mapper.owner.view?.getAllTitle().orEmpty()
        // -2 is the id of the "all" tab
        mapper.owner.types.add(0, AreaType(-2, allTitle))
    }
}
