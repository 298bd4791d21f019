/*
 * Handles the study link: it logs OnStudyWithMe(false), then builds a ShowDemoLessonSheetSubject
 * from the EgeTok's account id and passes it to the component's onEvent.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import kotlin.jvm.functions.Function0
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent

internal class OnOpenStudyLink(
    private val metrics: Metrics,
    private val egeTok: EgeTok,
    private val component: EgeTokComponent,
) : Function0<Unit> {

    override fun invoke() {
        metrics.onEvent(MetricsEvent.OnStudyWithMe(false))
        // Without an account the id falls back to 0, so the event is still sent.
        val firstAccountId = egeTok.account?.id ?: 0
        val event = ShowDemoLessonSheetSubject(firstAccountId)
        (component as DefaultEgeTokComponent).onEvent(event)
    }
}
