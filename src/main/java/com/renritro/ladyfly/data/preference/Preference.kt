/*
 * Groups string constants in nested objects by area: dialog types, timer states and actions, task
 * sounds, zone change and reset modes, and app settings, with user and token constants at the top
 * level. Where these strings serve as SharedPreferences keys or as stored values, renaming one
 * leaves data saved under the old string unread, since lookups match the exact characters.
 */
package com.renritro.ladyfly.data.preference

object Preference{
    object DialogTypes {
        const val KEY_DIALOG_TYPE_PARTITION = "dialog_type_partition"
        const val KEY_DIALOG_TYPE_TASK = "dialog_type_task"
    }

    object Timer {
        const val TIMER_DURATION = "timer_duration"
        const val TIMER_START = "timer_start"
        const val TIMER_FINISHED = "timer_finished"
        const val TIMER_STATE_DISABLE = "timer_state_disable"
        /**
         * TIMER_STATE holds the same string as TIMER_STATE_DISABLE, so the two compare equal and
         * cannot be told apart once stored.
         */
        const val TIMER_STATE = TIMER_STATE_DISABLE

        const val TIMER_PAUSE = "timer_pause"
        const val TIMER_RESUME = "timer_resume"
        const val TIMER_COUNTDOWN = "timer_countdown"
        const val TIMER_STATE_PAUSE = "timer_state_pause"
        const val TIMER_STATE_RESUME = "timer_state_resume"

        const val TIMER_START_TIME = "timer_start_time"
    }

    object Task {
        @TaskToneType
        const val KEY_SOUND_MAGIC = "sound_magic"

        @TaskToneType
        const val KEY_SOUND_ROMANTIC = "sound_romantic"

        @TaskToneType
        const val KEY_SOUND_TALE = "sound_tale"
        const val KEY_CURRENT_SOUND = "task_sound"
    }
    object ZoneSettings {
        /**
         * The change constants and the reset constants form two separate sets, so a stored value
         * from one set is never equal to one from the other.
         */
        const val ZONE_MANUAL_CHANGE = "manual_change"
        const val ZONE_DAILY_CHANGE = "daily_change"
        const val ZONE_WEEKLY_CHANGE = "weekly_change"

        const val ZONE_RESET_MANUAL = "manual_reset"
        const val ZONE_RESET_MONDAY = "monday_reset"
        const val ZONE_RESET_FIRST_DAY_OF_MONTH = "first_day_of_month_reset"

    }

    object Settings {
        const val KEY_OFF = "settings_off"
        const val KEY_ON = "settings_on"
        const val KEY_LANGUAGE = "settings_language"
        const val KEY_ENGLISH = "settings_language_english"
        const val KEY_RUSSIAN = "settings_language_russian"
        const val KEY_THEME = "settings_active_theme"
        /**
         * Theme strings follow settings_theme_ plus a number from 1 to 12, for example
         * settings_theme_7 for KEY_THEME_7.
         */
        const val KEY_THEME_1 = "settings_theme_1"
        const val KEY_THEME_2 = "settings_theme_2"
        const val KEY_THEME_3 = "settings_theme_3"
        const val KEY_THEME_4 = "settings_theme_4"
        const val KEY_THEME_5 = "settings_theme_5"
        const val KEY_THEME_6 = "settings_theme_6"
        const val KEY_THEME_7 = "settings_theme_7"
        const val KEY_THEME_8 = "settings_theme_8"
        const val KEY_THEME_9 = "settings_theme_9"
        const val KEY_THEME_10 = "settings_theme_10"
        const val KEY_THEME_11 = "settings_theme_11"
        const val KEY_THEME_12 = "settings_theme_12"
    }

    /**
     * Each value is matched character for character, so any spacing inside a string is part of it.
     */
    const val KEY_USER_ZONE_CHANGE_TYPE = "zone_change_type"
    const val KEY_USER_EMAIL = "user_email"
    const val KEY_USER_RESET_TASKS_TYPE = "reset_tasks_type"
    const val KEY_USER_ZONE_CHANGE_SATURDAY = "zone_change_saturday"
    const val KEY_USER_ZONE_CHANGE_SUNDAY = "zone_change_sunday "

    /**
     * Each sign-in token sits under its own constant, so saving one leaves the others in place.
     */
    const val KEY_TOKEN = "token"
    const val KEY_TOKEN_GOOGLE = "token_google"
    const val KEY_TOKEN_FACEBOOK = "token_facebook"
    const val KEY_USERNAME = "username"
    const val KEY_FIRST_WELCOME_DIALOG = "true"

}
