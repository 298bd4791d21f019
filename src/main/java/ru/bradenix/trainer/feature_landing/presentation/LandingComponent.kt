package ru.bradenix.trainer.feature_landing.presentation

import ru.bradenix.trainer.coredomain.MetricsPage
import state.ObservableValue

/**
 * Screen contract for the landing feature: state is exposed as observable values and every user
 * action goes through onEvent.
 */
interface LandingComponent {

    val user: ObservableValue
    val metricsPage: MetricsPage
    val phone: ObservableValue
    val lessonSelections: ObservableValue
    val allSubjects: ObservableValue
    val selectedSubjects: ObservableValue
    val subscriptionCost: ObservableValue
    val isTrialInfoSending: ObservableValue
    val showPaySheet: ObservableValue
    /**
     * Page the pager opens on, read once rather than observed.
     */
    val initialPage: Int
    val courseSubscriptionInfo: ObservableValue
    val shouldShowSuccessPayment: ObservableValue
    val daysLeft: ObservableValue
    val isStandalone: Boolean

    /**
     * Single entry point for UI actions.
     */
    fun onEvent(event: LandingEvent)
}
