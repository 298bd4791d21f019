/*
 * Checks that AuthWayProvider reports the expected metrics way string for each AuthType and for
 * null.
 */
package ru.bradenix.trainer.featureroot

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.featureroot.components.AuthWayProvider

/** The sign-in sheet reports where it was opened from as a metrics way. */
class AuthWayTest {
    /**
     * Builds a provider for the type, invokes it once and takes its way.
     */
    private fun way(type: AuthType?) = AuthWayProvider(type).invoke().way

    @Test
    fun eachEntryPointHasItsWay() {
        // The isTopics flag alone picks the topic or task checkbox way.
        assertEquals("checkbox_topic", way(AuthType.EnableSolvedTasks(isTopics = true)))
        assertEquals("checkbox_task", way(AuthType.EnableSolvedTasks(isTopics = false)))
        listOf(AuthType.GptHelp, AuthType.Training, AuthType.TrainPublishSolution)
            .forEach { assertEquals("train", way(it)) }
        assertEquals("profile", way(AuthType.Profile))
        assertEquals("rating", way(AuthType.Rating))
        assertEquals("demo_statistic", way(AuthType.Statistics))
        assertEquals("landing", way(AuthType.Landing))
        // Types with no way of their own, and null, fall back to main_page.
        listOf(AuthType.Answer, AuthType.SubjectsPage, AuthType.ImmediateAuth.Vk, null)
            .forEach { assertEquals("main_page", way(it)) }
    }
}
