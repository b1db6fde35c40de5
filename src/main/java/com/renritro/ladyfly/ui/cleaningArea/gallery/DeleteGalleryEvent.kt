/*
 * Carries the image the user confirmed for deletion over the event bus.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery

import com.renritro.ladyfly.data.entity.DefaultImage

data class DeleteGalleryEvent(
    val image: DefaultImage
)
