/*
 * Ignores the current list and always returns the list supplied at construction.
 */
package ru.bradenix.trainer.featuretrain.presentation

class StreakListReturner(
    private val list: List<Boolean>,
) : (List<Boolean>) -> List<Boolean> {

    override fun invoke(it: List<Boolean>): List<Boolean> {
        return list
    }
}
