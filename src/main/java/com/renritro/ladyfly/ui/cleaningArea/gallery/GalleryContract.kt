/*
 * Pairs a presenter that loads galleries with a view that receives them, handles a removed id and
 * supplies a title.
 */
package com.renritro.ladyfly.ui.cleaningArea.gallery

import com.renritro.ladyfly.ui.base.BaseContract

interface GalleryContract : BaseContract {

    interface Presenter : BaseContract.Presenter<View> {
        fun getGalleries()
    }

    interface View : BaseContract.View {
        fun selectEmptyHolder(removedId: Int)
        fun receivedGalleries()
        fun getAllTitle(): String
    }

}
