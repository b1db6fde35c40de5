/*
 * Declares the callbacks the lists presenter may call on its screen.
 */
package com.renritro.ladyfly.ui.lists

import com.renritro.ladyfly.ui.base.BaseContract

interface ListsContract : BaseContract {

    interface View : BaseContract.View {
        fun updated()
        fun scrollToEnd()
    }
}
