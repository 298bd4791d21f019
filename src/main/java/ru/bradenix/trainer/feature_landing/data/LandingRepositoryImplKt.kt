/*
 * Shared helpers for the landing data layer: the first-open preference key and a JSONArray-to-list
 * conversion.
 */
package ru.bradenix.trainer.feature_landing.data

import androidx.datastore.preferences.core.longPreferencesKey

import org.json.JSONArray
import org.json.JSONObject

internal val FIRST_OPEN = longPreferencesKey("FIRST_OPEN")

// Repeats the string count times
private fun String.times(count: Int): String {
    return List(count) { this }.fold("") { acc, s -> acc + s }
}

/**
 * getJSONObject throws JSONException if any element is not an object. The list is presized to the
 * array length.
 */
internal fun JSONArray.toList(): List<JSONObject> {
    val list = ArrayList<JSONObject>(this.length())
    for(i in 0 until this.length()) {
        val json = this.getJSONObject(i)
        list.add(json)
    }
    return list
}
