/*
 * Declares the settings screen's view contract on top of the shared base contract.
 */
package com.renritro.ladyfly.ui.settings

import com.renritro.ladyfly.ui.base.BaseContract

interface SettingsContract : BaseContract {
    interface View : BaseContract.View
}
