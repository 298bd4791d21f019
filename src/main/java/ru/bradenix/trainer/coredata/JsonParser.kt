/*
 * Turns JSON into objects and back through Gson.
 */
package ru.bradenix.trainer.coredata

import com.google.gson.Gson

interface JsonParser {
    fun <T> fromJson(json: String, type: Class<T>): T?
    fun toJson(value: Any?, type: Class<*>): String
    fun toJson(value: Any?): String
}

class GsonParser(private val gson: Gson) : JsonParser {
    /**
     * Malformed or mismatched JSON yields null instead of throwing.
     */
    override fun <T> fromJson(json: String, type: Class<T>): T? =
        runCatching { gson.fromJson(json, type) }.getOrNull()

    /**
     * Serializes by the given type, not the value's runtime class.
     */
    override fun toJson(value: Any?, type: Class<*>): String = gson.toJson(value, type)

    override fun toJson(value: Any?): String = gson.toJson(value)
}
