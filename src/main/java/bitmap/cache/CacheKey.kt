/*
 * Identifies a cached bitmap by a string key plus an extras map. Equality and hash cover both, so
 * keys built from equal data reach the same cache entry.
 */
package bitmap.cache

import android.os.Parcel
import android.os.Parcelable

import parcel.IndexedCreator

class CacheKey(
    val key: String,
    val extras: Map<String, String>,
) : Parcelable {

    constructor(key: String) : this(key, emptyMap())

    override fun describeContents() = 0

    override fun equals(other: Any?) = other is CacheKey && key == other.key && extras == other.extras

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }

    /**
     * Writes the key, then the entry count, then each pair in map iteration order; a reader must
     * read them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(extras.size)
        for ((key, value) in extras) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = IndexedCreator(7)
    }
}
