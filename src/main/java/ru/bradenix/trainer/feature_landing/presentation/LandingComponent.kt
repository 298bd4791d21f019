/*
 * Declares the state and the single event entry point for a landing screen. Data that changes is
 * exposed as observable Value streams, and values fixed when the component is created are plain
 * properties. The UI observes the Values and reports user actions through onEvent, and the
 * implementation decides how state changes in response.
 */
package ru.bradenix.trainer.feature_landing.presentation

import ru.bradenix.trainer.coredomain.MetricsPage
import com.arkivanov.decompose.value.Value
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel
import ru.bradenix.trainer.featureuser.domain.model.SubscriptionInfo
import ru.bradenix.trainer.featureuser.domain.model.User

interface LandingComponent {

    val user: Value<Nullable<User>>
    val metricsPage: MetricsPage
    val phone: Value<String>
    val lessonSelections: Value<List<LessonSelectionModel>>
    val allSubjects: Value<List<SubjectModel>>
    val selectedSubjects: Value<List<SubjectModel>>
    val subscriptionCost: Value<Int>
    val isTrialInfoSending: Value<Boolean>
    val showPaySheet: Value<Boolean>
    /**
     * This is a plain Int, not a Value, so the screen reads it once and later changes do not reach
     * the UI.
     */
    val initialPage: Int
    val courseSubscriptionInfo: Value<SubscriptionInfo>
    val shouldShowSuccessPayment: Value<Boolean>
    val daysLeft: Value<Int>
    val isStandalone: Boolean
    /** Whether the signed-in user has premium; the header art follows it. */
    val isPremium: Boolean

    fun onEvent(event: LandingEvent)
}
