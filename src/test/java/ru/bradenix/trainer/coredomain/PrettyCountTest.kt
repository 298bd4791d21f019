/*
 * Checks prettyCount: under 1000 stays plain, thousands get K and millions M, and a zero decimal
 * is dropped.
 */
package ru.bradenix.trainer.coredomain

import org.junit.Assert.assertEquals
import org.junit.Test

class PrettyCountTest {
    @Test
    fun countsShortenToThousandsAndMillions() {
        assertEquals(listOf("999", "1K", "1.2K", "2.5M"), listOf(999, 1_000, 1_234, 2_500_000).map(::prettyCount))
    }
}
