/*
 * Shared keys and codes used across the app, grouped into nested objects by feature. It covers
 * sound keys, type codes for list actions and screens, English month and weekday names, default
 * list titles, guide and preference keys, field tags, minimum input lengths, icon color keys and a
 * placeholder image location.
 */
package com.renritro.ladyfly

object Constants {

    object RoutinesSound {
        const val SOUND_NOT_SET = "sound_not_set"
        const val SOUND_1 = "sound_1"
        const val SOUND_2 = "sound_2"
        const val SOUND_3 = "sound_3"
    }

    /**
     * Action codes 0 to 3; the month and day strings are lowercase English names, numbered 1 to 12
     * and 1 to 7 from January and Monday.
     */
    object Routines {
        const val TYPE_CARD = 0
        const val TYPE_COPY = 1
        const val TYPE_DELETE = 2
        const val TYPE_MORE = 3

        const val MONTH_1 = "january"
        const val MONTH_2 = "february"
        const val MONTH_3 = "march"
        const val MONTH_4 = "april"
        const val MONTH_5 = "may"
        const val MONTH_6 = "june"
        const val MONTH_7 = "july"
        const val MONTH_8 = "august"
        const val MONTH_9 = "september"
        const val MONTH_10 = "october"
        const val MONTH_11 = "november"
        const val MONTH_12 = "december"

        const val DAYS_1 = "monday"
        const val DAYS_2 = "tuesday"
        const val DAYS_3 = "wednesday"
        const val DAYS_4 = "thursday"
        const val DAYS_5 = "friday"
        const val DAYS_6 = "saturday"
        const val DAYS_7 = "sunday"
    }

    /**
     * Same values as the Routines action codes, so a handler must already know which kind of item
     * it holds.
     */
    object CleaningArea {
        const val TYPE_CARD = 0
        const val TYPE_COPY = 1
        const val TYPE_DELETE = 2
        const val TYPE_MORE = 3
    }

    /**
     * Values 100 and 101 keep note actions apart from the 0 to 3 codes above.
     */
    object Note {
        const val TYPE_DELETE = 100
        const val TYPE_COPY = 101
    }

    /**
     * Readable titles, so any change alters the text that is stored or shown.
     */
    object Lists {
        const val LIST_1_PRODUCTS = "Products"
        const val LIST_2_CLEANERS_AND_DETERGENTS = "Cleansers and detergents"
        const val LIST_3_MEDICINES = "Medicines"
        const val LIST_4_COSMETICS_AND_PERFUME = "Cosmetics and perfume"
        const val LIST_5_FOR_KITCHEN = "For kitchen"
        const val LIST_6_VACATION = "Vacation packing checklist"
        const val LIST_7_PARTY = "Equipment for the party"
        const val LIST_8_PRESENTS = "Presents"
        const val LIST_9_FOR_MOVING = "For moving"
    }

    /**
     * Screen type codes 1 to 5.
     */
    object MyFragments {
        const val TYPE_ROUTINE = 1
        const val TYPE_SETTINGS = 2
        const val TYPE_CLEANING_AREA = 3
        const val TYPE_NOTES = 4
        const val TYPE_LISTS = 5
    }

    object Guides {
        const val ROUTINE_GUIDE_KEY = "routine_guide"
        const val TASKS_GUIDE_KEY = "tasks_guide"
        const val CALENDAR_GUIDE_KEY = "calendar_guide"
    }

    object Parcel {
        const val PARCEL_ROUTINE = "parcel_routine"
    }

    object Prefs {
        const val PROFILE = "profile"
    }

    /**
     * Each tag's value is the same as its name; ValidationException accepts a tag argument.
     */
    object Tag {
        const val TAG_AGREEMENT = "TAG_AGREEMENT"
        const val TAG_EMAIL = "TAG_EMAIL"
        const val TAG_FIRST_NAME = "TAG_FIRST_NAME"
        const val TAG_LAST_NAME = "TAG_LAST_NAME"
        const val TAG_PASSWORD = "TAG_PASSWORD"
        const val TAG_OLD_PASSWORD = "TAG_OLD_PASSWORD"
        const val TAG_CODE = "TAG_CODE"
        const val TAG_CONFIRM_PASSWORD = "TAG_CONFIRM_PASSWORD"
        const val TAG_FIELD = "TAG_FIELD"
        const val TAG_PHONE = "TAG_PHONE"
        const val TAG_QUESTION = "TAG_QUESTION"
    }

    /**
     * Minimum lengths in characters for each kind of input; MIN_LENGTH is the general lower limit
     * of 1.
     */
    object Validation {
        const val MIN_PHONE_LENGTH = 2
        const val MIN_PASSWORD_LENGTH = 6
        const val MIN_SMS_CODE_LENGTH = 6
        const val MIN_EMAIL_LENGTH = 6
        const val MIN_PHONE_CODE_LENGTH = 1
        const val MIN_NAME_LENGTH = 2
        const val MIN_QUESTION_LENGTH = 4
        const val MIN_LENGTH = 1
    }

    /**
     * Color keys 1 to 8; 0 is not used.
     */
    object Icons {
        const val KEY_COLOR_PINK = 1
        const val KEY_COLOR_RED = 2
        const val KEY_COLOR_YELLOW = 3
        const val KEY_COLOR_ORANGE = 4
        const val KEY_COLOR_PURPLE = 5
        const val KEY_COLOR_BLUE = 6
        const val KEY_COLOR_GREEN_LIGHT = 7
        const val KEY_COLOR_GREEN = 8
    }

    /**
     * Codes 801 to 803 are kept apart from the smaller codes in the nested objects.
     */
    const val TYPE_PARTITION = 801
    const val TYPE_ZONE = 802
    const val TYPE_LIST = 803

    const val DEFAULT_PLACEHOLDER =
        "https://assets-bucket.example/uploads/no_photo.svg"
}
