/*
 * Adds keyed saving and typed reads to cache clearing; get returns null, so callers must handle a
 * miss.
 */
package ru.bradenix.trainer.coredomain.cache

interface CacheProvider : CacheCleaner {

    fun <T> save(
        data: T,
        key: String,
    )

    fun <T> get(
        type: Class<T>,
        key: String,
        memoryCacheTime: Long,
    ): T?
}
