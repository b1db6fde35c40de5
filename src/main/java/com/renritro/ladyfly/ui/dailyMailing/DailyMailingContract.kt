/*
 * Declares the view callback through which the screen receives the loaded newsletter list.
 */
package com.renritro.ladyfly.ui.dailyMailing

import com.renritro.ladyfly.data.entity.DailyNewsLetter
import com.renritro.ladyfly.ui.base.BaseContract

interface DailyMailingContract : BaseContract {

    interface View : BaseContract.View {
        fun received(list: List<DailyNewsLetter>)
    }
}
