/*
 * Maps a size to half of it by integer division, so 7 gives 3.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

internal object HalfIndex : (Int) -> Int {
    override fun invoke(size: Int): Int = size / 2
}
