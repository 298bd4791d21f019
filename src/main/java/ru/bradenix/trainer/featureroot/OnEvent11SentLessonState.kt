/*
 * Maps any demo lesson state to Sent, discarding the current state entirely.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coredomain.DemoLessonState

internal object OnEvent11SentLessonState : (DemoLessonState) -> DemoLessonState {
    override fun invoke(it: DemoLessonState): DemoLessonState {
        return DemoLessonState.Sent
    }
}
