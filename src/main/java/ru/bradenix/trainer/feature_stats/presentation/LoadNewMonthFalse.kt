/*
 * Boolean update function that ignores its current value and always yields false.
 */
package ru.bradenix.trainer.feature_stats.presentation

class LoadNewMonthFalse : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return false
    }
}
