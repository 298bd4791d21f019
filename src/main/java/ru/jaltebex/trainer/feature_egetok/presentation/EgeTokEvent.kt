/*
 * Events the feed screen sends to EgeTokComponent.onEvent; the internal ones can be built only
 * inside this module.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import ru.bradenix.trainer.coredomain.Metrics
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

/**
 * Events of the feed screen. NavigateToStats and ShowDemoLessonSheetSubject (Java) and the
 * top-level event classes of this package implement it too.
 */
interface EgeTokEvent {
    data class OpenStudyLink(val egeTok: EgeTok, val metrics: Metrics) : EgeTokEvent
    data class OpenAccount(val egeTok: EgeTok) : EgeTokEvent
    /** selected is the heart's new state: true means liked. */
    data class Like(val egeTok: EgeTok, val selected: Boolean) : EgeTokEvent
    data class OpenComments(val egeTok: EgeTok) : EgeTokEvent
    data class Share(val egeTok: EgeTok) : EgeTokEvent
    /**
     * Asks for the next page, and is ignored while a page is loading.
     */
    data object LoadMore : EgeTokEvent
    data object GoBack : EgeTokEvent
}

/**
 * onSuccess travels with the repost, and Share sends an empty one.
 */
internal data class Repost(val egeTok: EgeTok, val onSuccess: () -> Unit) : EgeTokEvent

/**
 * egeTok may be null, and hideSheet is called before the selection is applied.
 */
internal data class ApplySubjectSelection(val egeTok: EgeTok?, val hideSheet: () -> Unit) : EgeTokEvent
