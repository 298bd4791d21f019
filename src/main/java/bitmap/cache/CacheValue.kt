/*
 * Pairs a cached bitmap with its extras for lookup results; equality compares both, using Bitmap's
 * own equals.
 */
package bitmap.cache

import android.graphics.Bitmap

class CacheValue(
    val bitmap: Bitmap,
    val extras: Map<String, String>,
)  {

    override fun equals(other: Any?) = other is CacheValue && bitmap == other.bitmap && extras == other.extras

    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        result = 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
