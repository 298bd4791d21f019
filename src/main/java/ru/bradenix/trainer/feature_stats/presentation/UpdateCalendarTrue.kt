/*
 * Boolean update function that ignores its current value and always yields true.
 */
package ru.bradenix.trainer.feature_stats.presentation

internal class UpdateCalendarTrue : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return true
    }
}
