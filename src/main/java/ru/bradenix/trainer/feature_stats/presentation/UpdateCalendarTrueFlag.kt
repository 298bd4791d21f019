/*
 * Function object that ignores its input and always returns true.
 */
package ru.bradenix.trainer.feature_stats.presentation

internal object UpdateCalendarTrueFlag : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean) = true
}
