/*
 * Keeps recent values in memory, stamped with their save time and judged by age on read.
 */
package ru.bradenix.trainer.coredata.cache.lrucache

import android.util.LruCache
import ru.bradenix.trainer.coredomain.cache.CacheProvider

/** An in-memory cache: an entry is served while it is younger than the reader's `memoryCacheTime` (ms). */
class LruCacheProvider : CacheProvider {
    private class Entry(val data: Any?, val savedAt: Long)

    /**
     * At most 64 keys; a 65th put evicts the least recently used.
     */
    private val cache = LruCache<String, Entry>(64)

    override fun <T> save(data: T, key: String) {
        cache.put(key, Entry(data, System.currentTimeMillis()))
    }

    override fun <T> get(type: Class<T>, key: String, memoryCacheTime: Long): T? {
        val entry = cache.get(key) ?: return null
        // Saved at 1000 with memoryCacheTime 500: a read at 1500 is served, at 1501 null; stale
        // entries stay until evicted.
        if (System.currentTimeMillis() - entry.savedAt > memoryCacheTime) return null
        // A stored null or a value of another type also gives null.
        return entry.data?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
    }

    override fun <T> clear(type: Class<T>) {
        cache.snapshot().filterValues { type.isInstance(it.data) }.keys.forEach { cache.remove(it) }
    }

    override fun <T> clear(type: Class<T>, cacheKey: String) {
        if (type.isInstance(cache.get(cacheKey)?.data)) cache.remove(cacheKey)
    }

    override fun clearAll() = cache.evictAll()
}
