/*
 * Origins for context sheets, each with a fixed reporting key except NoUser.
 */
package ru.bradenix.trainer.coredomain

/**
 * Which context sheet (trial offer, notification request) to show and where it came from; `key` is
 * the reported origin.
 */
sealed class ContextSheetState(val key: String) {
    data object Closed : ContextSheetState("closed")
    /**
     * Takes the wrapped state's key: NoUser(FromRating).key is "rating", and nesting keeps the
     * innermost key.
     */
    data class NoUser(val state: ContextSheetState) : ContextSheetState(state.key)
    data object FromRating : ContextSheetState("rating")
    data object FromStatistics : ContextSheetState("statistics")
    data object FromTraining : ContextSheetState("training")
    data object FromOnboarding : ContextSheetState("onboarding")
    data object FromBanner : ContextSheetState("banner")
    /**
     * Distinct from FromStatistics: "statistics_page" versus "statistics".
     */
    data object Statistics : ContextSheetState("statistics_page")
    data object Rating : ContextSheetState("rating_page")
}
