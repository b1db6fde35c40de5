/*
 * Declares the start screen's view contract, adding nothing to the base view contract.
 */
package com.renritro.ladyfly.ui.start

import com.renritro.ladyfly.ui.base.BaseContract

interface StartContract: BaseContract {
    interface View: BaseContract.View {}
}
