/*
 * A Random whose consecutive nextBits results never repeat: each draw from Random.Default is
 * redrawn while it equals the previous result.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import kotlin.random.Random

internal object DistinctRandom : Random() {
    private var prevValue: Int? = null

    override fun nextBits(bitCount: Int): Int {
        var result: Int
        do {
            result = Default.nextBits(bitCount)
        } while (result == prevValue)

        prevValue = result

        return result
    }
}
