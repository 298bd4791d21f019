/*
 * Gives correct answers as a whole percent of allCount.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.IntState
import kotlin.math.roundToInt

class CorrectPercent(
    private val allCount: Int,
    private val correctCount: IntState
): () -> Int? {
    /**
     * 2 of 3 gives 66.67, rounded to 67; with allCount 0 the float division gives NaN or infinity,
     * and both become 0.
     */
    override fun invoke(): Int? = (correctCount.intValue.toFloat() / allCount * 100)
        .run { if (isInfinite() or isNaN()) null else this }
        ?.roundToInt()
        ?: 0
}
