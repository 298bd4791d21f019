/*
 * Shortens counters for display.
 */
package ru.bradenix.trainer.coredomain

/**
 * A counter for display: 999 stays "999", 1 234 becomes "1.2K", 2 500 000 becomes "2.5M".
 */
fun prettyCount(count: Int): String = when {
    // Any negative count also stays as is.
    count < 1_000 -> count.toString()
    count < 1_000_000 -> shortened(count / 1_000.0, "K")
    else -> shortened(count / 1_000_000.0, "M")
}

private fun shortened(value: Double, suffix: String): String {
    // Truncates rather than rounds: 1 299 gives "1.2K" and 999 999 gives "999.9K".
    val tenths = (value * 10).toLong()
    return (if (tenths % 10 == 0L) "${tenths / 10}" else "${tenths / 10}.${tenths % 10}") + suffix
}
