/*
 * Checks isNDaysLeft on epoch-millisecond start times measured against the system clock.
 */
package ru.bradenix.trainer.coredomain

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.bradenix.trainer.coredomain.date.isNDaysLeft

/** A trial start counts as passed only when more than seven whole days went by since it; the root offers the trial sheet while it has not. */
class TrialDaysTest {
    /**
     * The extra hour keeps each value off an exact day boundary, so daysAgo(7) is seven days and
     * an hour, which is not yet more than seven whole days.
     */
    private fun daysAgo(days: Long) = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(1)

    @Test
    fun onlyMoreThanNWholeDaysSinceASetStartCount() {
        // 0L is an unset start and reads as not passed.
        assertEquals(listOf(false, false, true, false), listOf(daysAgo(6), daysAgo(7), daysAgo(8), 0L).map { it.isNDaysLeft() })
    }
}
