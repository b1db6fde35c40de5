/*
 * Int codes the schedule screen sends to its presenter: zone change 0–2, weekend flags 3–4 and
 * reset 5–7.
 */
package com.renritro.ladyfly.ui.cleaningArea.schedule

import androidx.annotation.IntDef

const val CHANGE_MANUALLY = 0
const val CHANGE_WEEKLY = 1
const val CHANGE_DAILY = 2
const val RESET_WEEKLY = 6
const val RESET_MONTHLY = 7
const val RESET_MANUALLY = 5
const val CHANGE_ON_SATURDAY = 3
const val CHANGE_ON_SUNDAY = 4

@IntDef(
        CHANGE_MANUALLY,
        CHANGE_WEEKLY,
        CHANGE_DAILY,
        RESET_WEEKLY,
        RESET_MONTHLY,
        RESET_MANUALLY,
        CHANGE_ON_SATURDAY,
        CHANGE_ON_SUNDAY)
@Retention(AnnotationRetention.SOURCE)
annotation class Settings
