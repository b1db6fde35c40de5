/*
 * Serves as an onErrorReturn handler: on any error it returns the gallery types stored in the
 * presenter's preferences and ignores the throwable.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery

import com.renritro.ladyfly.data.entity.AreaType
import io.reactivex.functions.Function

internal class CachedGalleryTypesFallback(
    private val mapper: GalleryTypesMapper
) : Function<Throwable, List<AreaType>> {

    override fun apply(t: Throwable) =
        mapper.owner.preferences.getGalleryTypes()
}
