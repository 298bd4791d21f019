/*
 * Checks both directions of DateFormat with the default zone swapped. An offset server string is
 * reformatted in the device zone, and the stamp for the current moment must parse back to within a
 * minute of now. The default zone is shared by the whole process, so the finally block puts the
 * old one back for other tests.
 */
package ru.bradenix.trainer.coredomain

import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.bradenix.trainer.coredomain.date.DateFormat

/** Server times keep their offset when shown; a new chat message is stamped with the real UTC time. */
class DateFormatTest {
    @Test
    fun offsetTimesAreShownInTheDeviceZoneAndNewStampsAreUtc() {
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
            // 20:02 at +03:00 is 17:02 UTC, so with UTC as the default zone the HH:mm output is
            // 17:02.
            assertEquals("17:02", DateFormat.convertDateString("2024-03-15T20:02:39+03:00", "HH:mm"))
            // A zone other than UTC makes a stamp that dropped or misapplied its offset land hours
            // away from Instant.now().
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Yekaterinburg"))
            val stamped = OffsetDateTime.parse(DateFormat.convertDateString(DateFormat.getCurrentDateString(), "yyyy-MM-dd'T'HH:mm:ssXXX"))
            assertTrue(Duration.between(stamped.toInstant(), Instant.now()).abs() < Duration.ofMinutes(1))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
