/*
 * Holds small helpers for the stats widgets: the app Activity class cast to Class<Activity>, and a
 * Russian month-name formatter.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import android.app.Activity
import java.time.YearMonth
import ru.bradenix.trainer.app.presentation.AppActivity

@Suppress("UNCHECKED_CAST")
internal val appActivity: Class<Activity> = AppActivity::class.java as Class<Activity>

/**
 * Indexes by monthValue minus one, so March (3) reads index 2 and gives "марте".
 */
val YearMonth.formatted: String
    get() = listOf(
        "январе", "феврале", "марте", "апреле", "мае", "июне", "июле",
        "августе", "сентябре", "октябре", "ноябре", "декабре"
    )[monthValue - 1]
