/*
 * Halves an integer, truncating toward zero, so 7 gives 3 and -7 gives -3.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

private object HalfOfIndex : (Int) -> Int? {
    override fun invoke(value: Int) = value / 2
}
