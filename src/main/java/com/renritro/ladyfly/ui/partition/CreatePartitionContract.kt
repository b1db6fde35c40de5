/*
 * Contract whose view is told once a routine has been created or updated.
 */
package com.renritro.ladyfly.ui.partition

import com.renritro.ladyfly.ui.base.BaseContract

interface CreatePartitionContract : BaseContract {

    interface View : BaseContract.View {
        fun onRoutineCreatedOrUpdated()
    }
}
