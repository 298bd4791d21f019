/*
 * Contract for dropping cached entries by type, by type and key, or all.
 */
package ru.bradenix.trainer.coredomain.cache

interface CacheCleaner {

    fun <T> clear(
        type: Class<T>,
    )

    fun <T> clear(
        type: Class<T>,
        cacheKey: String,
    )

    fun clearAll()
}
