/*
 * Reads and writes values in one private SharedPreferences file, either as primitives, as Gson
 * JSON strings under a caller's key, or under fixed keys for weekly plans and gallery area types.
 * Typed getters return a fallback when a key is absent, and object getters return null or an empty
 * list. Every write goes through apply, which updates the in-memory values at once and writes to
 * disk later, so a get right after a save already sees the new value.
 */
package com.renritro.ladyfly.data.preference

import android.content.Context

import com.renritro.ladyfly.data.entity.AreaType
import com.renritro.ladyfly.data.entity.TimerObject
import com.renritro.ladyfly.data.entity.WeeklyPlan
import com.renritro.ladyfly.data.entity.serialize
import com.renritro.ladyfly.di.qualifier.ApplicationContext
import com.renritro.ladyfly.utils.TranslateUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Named

class PreferenceManager @Inject constructor(
    @ApplicationContext context: Context,
    @Named("basic") private val gson: Gson
) {
    /**
     * For a package named com.example the file is com.example_shared_prefs, so each app package
     * gets its own file.
     */
    private val prefsName = context.packageName + "_shared_prefs"

    private val preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)


    fun saveString(key: String, value: String) {
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun saveBoolean(key: String, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun saveInt(key: String, value: Int) {
        val editor = preferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun saveLong(key: String, value: Long) {
        val editor = preferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * The object is stored as a JSON string; getObject must be given the same class to read it
     * back.
     */
    fun <T> putObject(key: String, obj: T, clazz: Class<T>) {
        val editor = preferences.edit()
        editor.putString(key, gson.toJson(obj, clazz))
        editor.apply()
    }

    /**
     * A missing key makes getString return null, and Gson returns null for a null string, so
     * absence yields null rather than an exception.
     */
    fun <T : Any> getObject(key: String, clazz: Class<T>): T? {
        return gson.fromJson<T>(preferences.getString(key, null), clazz)
    }

    fun removeObject(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun getString(key: String, fallback: String = ""): String {
        return preferences.getString(key, fallback)
    }

    fun getInt(key: String, fallback: Int = 0): Int {
        return preferences.getInt(key, fallback)
    }

    fun getBoolean(key: String, fallback: Boolean = false): Boolean {
        return try {
            preferences.getBoolean(key, fallback)
        } catch (e: Exception) {
            // The value may have been stored as JSON through putObject
            getObject(key, Boolean::class.java) ?: fallback
        }
    }

    fun getLong(key: String, fallback: Long = 0L): Long {
        return preferences.getLong(key, fallback)
    }

    fun has(key: String): Boolean {
        return preferences.contains(key)
    }

    fun removeValue(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Removes every entry in this file, including timers, durations, weekly plans and gallery
     * types.
     */
    fun clear() {
        preferences.edit().clear().apply()
    }

    /**
     * A duration for id abc is kept under abc_duration, apart from the timer object stored under
     * abc itself; when nothing is stored, getDefaultDuration returns 15 * 60 = 900.
     */
    fun setDefaultDuration(id: String, duration: Long) {
        preferences.edit().putLong(id + "_duration", duration).apply()
    }

    fun getDefaultDuration(id: String): Long {
        return preferences.getLong(id + "_duration", 15 * 60)
    }

    fun setTimerObject(id: String, timer: TimerObject) {
        preferences.edit().putString(id, timer.serialize()).apply()
    }

    /**
     * Parses with a fresh default Gson rather than the injected instance, so settings on the
     * injected one do not apply here.
     */
    fun getTimerObject(id: String): TimerObject? {
        val str = preferences.getString(id, null)
        if (str != null) {
            return Gson().fromJson(str, TimerObject::class.java)
        }
        return null
    }

    /**
     * Removes only the timer object; the duration under id plus _duration stays.
     */
    fun deleteTimerObject(id: String) {
        preferences.edit().remove(id).apply()
    }

    /**
     * Uses the fixed key wplans, so a new save replaces the whole list.
     */
    fun saveWeeklyPlan(plan: ArrayList<WeeklyPlan>) {
        preferences.edit().putString("wplans", plan.serialize()).apply()
    }

    fun getWeeklyPlan(): ArrayList<WeeklyPlan> {
        val str = preferences.getString("wplans", null)
        // The TypeToken keeps the generic element type, so Gson builds WeeklyPlan objects instead
        // of plain maps.
        val tp = object : TypeToken<ArrayList<WeeklyPlan>>() {}.type
        if (str != null) {
            val list: ArrayList<WeeklyPlan> = Gson().fromJson(str, tp)
            // Each plan's content is passed through TranslateUtils.translate into a copy, so the
            // stored JSON keeps its untranslated text.
            return ArrayList(list.map { it.copy(content = TranslateUtils.translate(it.content)) })
        }
        return arrayListOf()
    }

    fun saveGalleryTypes(types: List<AreaType>) {
        preferences.edit().putString("atypes", types.serialize()).apply()
    }

    /**
     * Unlike weekly plans, these are returned exactly as stored, with no translation step.
     */
    fun getGalleryTypes(): ArrayList<AreaType> {
        val str = preferences.getString("atypes", null)
        val tp = object : TypeToken<ArrayList<AreaType>>() {}.type
        if (str != null) {
            return Gson().fromJson(str, tp)
        }
        return arrayListOf()
    }

    /**
     * Inside this class, String, Int, Boolean and Long mean the nested cases, which is why their
     * values are typed as kotlin.String, kotlin.Int and so on.
     */
    sealed class PreferenceType {
        class String(val value: kotlin.String) : PreferenceType()
        class Int(val value: kotlin.Int) : PreferenceType()
        class Boolean(val value: kotlin.Boolean) : PreferenceType()
        class Long(val value: kotlin.Long) : PreferenceType()
    }
}
