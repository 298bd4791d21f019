/*
 * Same as UpdateCalendarFalseFlag: it discards the argument and returns false every time.
 */
package ru.bradenix.trainer.feature_stats.presentation

internal object UpdateCalendarFalseFlagAlt : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean) = false
}
