/*
 * Function that ignores its Int input and always returns the streak given at construction.
 */
package ru.bradenix.trainer.featuretrain.presentation

class StreakConstant(
    private val streak: Int,
) : (Int) -> Int {

    override fun invoke(it: Int): Int {
        return streak
    }
}
