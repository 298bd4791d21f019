/*
 * Formats byte sizes for display.
 */
package ru.bradenix.trainer.coredomain

import java.util.Locale

/** A file size for people: 512 gives "512 B", 1536 gives "1.5 KB", 1048576 gives "1.0 MB". */
fun readableByteCount(bytes: Int): String {
    if (bytes < 1024) return "$bytes B"
    var value = bytes / 1024.0
    var unit = 0
    // Stops at GB; rounding can show "1024.0 KB", as 1048575 bytes does.
    while (value >= 1024 && unit < 2) { value /= 1024; unit++ }
    // Locale.US keeps the decimal point a dot.
    return String.format(Locale.US, "%.1f %s", value, listOf("KB", "MB", "GB")[unit])
}
