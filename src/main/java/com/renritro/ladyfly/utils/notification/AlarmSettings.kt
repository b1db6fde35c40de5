/*
 * Holds the stored alarms, keyed by notification id, for JSON persistence.
 */
package com.renritro.ladyfly.utils.notification

import java.util.HashMap

data class AlarmSettings(val alarms: HashMap<Int, AlarmData>)
