/*
 * Persists objects across launches as JSON under string keys, reading and writing off the main
 * thread.
 */
package ru.bradenix.trainer.coredata.cache

import android.content.Context
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.bradenix.trainer.coredata.JsonParser
import ru.bradenix.trainer.coredomain.ObjectsSaver

/** Keeps objects as JSON in the app's private preferences, one key each. */
class ObjectsSaverImpl(context: Context, private val jsonParser: JsonParser) : ObjectsSaver {
    private val prefs = context.getSharedPreferences("objects_saver", Context.MODE_PRIVATE)

    override suspend fun <O> saveObject(key: String, value: O): Boolean = withContext(Dispatchers.IO) {
        // commit writes synchronously and returns whether it succeeded, hence the IO dispatcher.
        prefs.edit().putString(key, jsonParser.toJson(value)).commit()
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <O> restoreObject(key: String, kClass: KClass<*>): O? = withContext(Dispatchers.IO) {
        // A missing key or unparsable JSON gives null; the unchecked cast means a wrong kClass
        // fails later, at the caller.
        prefs.getString(key, null)?.let { jsonParser.fromJson(it, kClass.java) as O? }
    }
}
