/*
 * Declares the callback the list editor view gets after a list is created.
 */
package com.renritro.ladyfly.ui.lists.createList

import com.renritro.ladyfly.ui.base.BaseContract

interface CreateListContract : BaseContract {
    interface View : BaseContract.View {
        fun onListCreated()
    }
}
