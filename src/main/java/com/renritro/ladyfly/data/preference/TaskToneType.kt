package com.renritro.ladyfly.data.preference

import androidx.annotation.StringDef

/**
 * The task sound keys that Preference.Task declares.
 */
@StringDef(
    Preference.Task.KEY_SOUND_MAGIC,
    Preference.Task.KEY_SOUND_ROMANTIC,
    Preference.Task.KEY_SOUND_TALE
)
/**
 * Source retention means the check happens only at compile time and nothing reaches runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TaskToneType
