/*
 * Maps any demo lesson state to Closed, discarding the current state entirely.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coredomain.DemoLessonState

internal object OnEventDemoLessonClosed : (DemoLessonState) -> DemoLessonState {
    override fun invoke(it: DemoLessonState): DemoLessonState {
        return DemoLessonState.Closed
    }
}
