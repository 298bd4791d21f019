/*
 * Finds this week's first day.
 */
package ru.bradenix.trainer.coredomain.date

import java.time.LocalDate
import java.time.temporal.WeekFields

/**
 * The current week as the device locale counts it; `firstDay` is its first day.
 */
class ThisLocalizedWeek {
    /**
     * Computed once at construction, so a kept instance never moves to the next week.
     */
    val firstDay: LocalDate = LocalDate.now()
        .with(WeekFields.of(getCurrentLocale()).dayOfWeek(), 1)
}
