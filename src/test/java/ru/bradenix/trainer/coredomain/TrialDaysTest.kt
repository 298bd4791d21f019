package ru.bradenix.trainer.coredomain

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.bradenix.trainer.coredomain.date.isNDaysLeft

/** The root offers the trial sheet to a user only when more than seven whole days passed since the trial began. */
class TrialDaysTest {
    private fun daysAgo(days: Long) = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(1)

    @Test
    fun onlyMoreThanNWholeDaysSinceASetStartCount() {
        assertEquals(listOf(false, false, true, false), listOf(daysAgo(6), daysAgo(7), daysAgo(8), 0L).map { it.isNDaysLeft() })
    }
}
