/*
 * Halves an integer with truncating division, so 7 gives 3.
 */
package ru.bradenix.trainer.featuretrain.presentation

private object HalfLambda : (Int) -> Int {
    override fun invoke(it: Int): Int = it / 2
}
