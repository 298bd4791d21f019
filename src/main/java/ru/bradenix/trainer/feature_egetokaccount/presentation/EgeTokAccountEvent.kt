/*
 * Events of the EgeTok account screen: load info, show a demo lesson sheet for an account, go
 * back, select an entry.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

sealed interface EgeTokAccountEvent {

    data object LoadInfo : EgeTokAccountEvent
    data class ShowDemoLessonSheet(
        val tokAccountId: Int
    ) : EgeTokAccountEvent

    data object OnBack : EgeTokAccountEvent

    data class OnEgeTokSelected(val id: Int) : EgeTokAccountEvent
}
