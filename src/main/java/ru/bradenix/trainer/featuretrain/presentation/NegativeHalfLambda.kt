/*
 * Negates, then halves with truncation toward zero: 7 gives -3.
 */
package ru.bradenix.trainer.featuretrain.presentation

private object NegativeHalfLambda : (Int) -> Int {
    override fun invoke(it: Int): Int = -it / 2
}
