/*
 * Defines the profile screen's view contract, adding no members to BaseContract.View.
 */
package com.renritro.ladyfly.ui.profile

import com.renritro.ladyfly.ui.base.BaseContract

interface ProfileContract : BaseContract {
    interface View: BaseContract.View
}
