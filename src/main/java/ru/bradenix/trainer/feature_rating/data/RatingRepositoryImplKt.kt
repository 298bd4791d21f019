/*
 * Converts a rating period into the number of days sent to the rating API.
 */
package ru.bradenix.trainer.feature_rating.data

import java.util.concurrent.TimeUnit

import ru.bradenix.trainer.coredomain.date.DateFormat
import ru.bradenix.trainer.coredomain.date.getTodayDate
import ru.bradenix.trainer.feature_rating.domain.RatingType

internal fun RatingType.getDays(): Int {
    return when (this) {
        RatingType.All -> {
            // If parsing returns null, the fallback is today, so All yields 0 days.
            val date = DateFormat.getFormattedDate("dd/MM/yyyy", "1/9/2023") ?: getTodayDate()
            // Whole days between now and the parsed start, truncated.
            TimeUnit.DAYS.convert(getTodayDate().time - date.time, TimeUnit.MILLISECONDS).toInt()
        }

        RatingType.Month -> 30
        RatingType.Week -> 7
    }
}
