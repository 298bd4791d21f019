/*
 * Rounds floats to a number of decimal digits, or to the nearest odd integer when given -3.
 */
package ru.bradenix.trainer.coredomain

import kotlin.math.pow
import kotlin.math.roundToInt

const val NEAREST_ODD_ROUNDING = -3

fun Float.roundTo(digits: Int): Float = when (digits) {
    -3 -> roundToNearestOdd(this)
    else -> {
        // With 2 digits the divisor is 100, so 1.236 becomes 123.6, rounds to 124 and returns
        // 1.24.
        val divisor = 10.0.pow(digits).toFloat()
        (this * divisor).roundToInt() / divisor
    }
}.toFloat()

/**
 * Rounds first, then moves even results up by one: 2.4 gives 2, then 3.
 */
fun roundToNearestOdd(number: Float): Float = with(number.roundToInt()) {
    if (this % 2 == 0) this + 1 else this
}.toFloat()
