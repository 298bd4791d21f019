/*
 * Negates, then halves, truncating toward zero, so 7 gives -3.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

private object NegativeHalfOfIndex : (Int) -> Int? {
    override fun invoke(value: Int) = -value / 2
}
