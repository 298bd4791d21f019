/*
 * Declares suspending storage of values under string keys, restored by key and class.
 */
package ru.bradenix.trainer.coredomain

import kotlin.reflect.KClass

interface ObjectsSaver {
    suspend fun <O>saveObject(key: String, value: O): Boolean
    suspend fun<O>restoreObject(key: String, kClass: KClass<*>): O?
}
