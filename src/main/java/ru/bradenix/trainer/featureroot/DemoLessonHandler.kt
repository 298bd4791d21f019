/*
 * Forwards a demo lesson state, unchanged, to a_2.J together with the component's demo lesson
 * holder.
 */
package ru.bradenix.trainer.featureroot

import W4.a_2
import ru.bradenix.trainer.coredomain.DemoLessonState

internal class DemoLessonHandler(private val component: DefaultRootComponent) {
    suspend operator fun invoke(state: DemoLessonState) {
        a_2.J(component._demoLessonState) { state }
    }
}
