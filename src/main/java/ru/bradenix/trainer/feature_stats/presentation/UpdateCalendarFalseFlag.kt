/*
 * Function object that ignores its input and always returns false.
 */
package ru.bradenix.trainer.feature_stats.presentation

internal object UpdateCalendarFalseFlag : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean) = false
}
