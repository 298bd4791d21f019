package ru.bradenix.trainer.coredomain

/**
 * Each subtype fixes its event key through the constructor; name is private, so it is readable
 * only inside this class, and two subtypes may share a key only by passing the same string.
 */
sealed class MetricsEvent(
    private val name: String,
) {
    data class OnStudyWithMe(private val isAccount: Boolean) : MetricsEvent("TT_ACC_BUTTON_STUDY_WITH_ME") {
        /**
         * Derived once from isAccount: true gives "tt_account", false gives "tt_video"; isAccount
         * itself stays private but still takes part in equals and hashCode.
         */
        val page: String = if (isAccount) "tt_account" else "tt_video"
    }

    data class OnClickBannerFreeLesson(val way: MetricsPage) : MetricsEvent("SIGN_UP_LESSON_BUTTON")

    data class OnSendFormFreeLesson(val state: DemoLessonState) : MetricsEvent("SEND_FORM_FREE_LESSON")

    /**
     * All three objects report the same key "TT_ACC_BUTTON_LINKS" and differ only by
     * socialNetworks, so that value is what tells them apart.
     */
    sealed class OnOpenSocialTT(val socialNetworks: String) : MetricsEvent("TT_ACC_BUTTON_LINKS") {
        data object Tg : OnOpenSocialTT("tg")
        data object Yt : OnOpenSocialTT("youtube")
        data object Vk : OnOpenSocialTT("vk")
    }

    data object OnNotificationsAllowed : MetricsEvent("ALLOWED_PUSH")

    data object OnNotificationsDisallowed : MetricsEvent("DISALLOWED_PUSH")

    data class OnClickSaleInfoButton(val way: MetricsPage) : MetricsEvent("REDIRECT_TO_BUY_SUBSCRIPTION_BUTTON")

    /**
     * An empty names list is accepted as is.
     */
    data class OnChooseSubscriptionSubjects(val names: List<String>) : MetricsEvent("CHOOSE_SUBSCRIPTION_SUBJECTS")

    data class OnOpenTTAccount(val subject: String) : MetricsEvent("OPEN_SUBJECT_ACCOUNT")

    data object OnClickCreateTeam : MetricsEvent("CLICK_CREATE_TEAM_BUTTON")

    data object OnClickJoinTeam : MetricsEvent("CLICK_JOIN_TEAM_BUTTON")

    data object OnClickSubmitSubscription : MetricsEvent("SUBMIT_SUBSCRIPTION")

    data object OnDeleteTeamMember : MetricsEvent("DELETE_TEAM_MEMBER")

    data object OnStartTeamEditing : MetricsEvent("START_EDIT_TEAM_PROFILE")

    data object OnOpenTeamMember : MetricsEvent("OPEN_TEAM_MEMBER_ACCOUNT")

    data object OnOpenTeamRating : MetricsEvent("OPEN_TEAM_RATING")

    data object OnOpenTeamStatistics : MetricsEvent("OPEN_TEAM_STATISTIC")

    data object OnOpenTeamSettings : MetricsEvent("OPEN_TEAM_SETTINGS")

    data object OnRedirectToCurator : MetricsEvent("REDIRECT_TO_CURATOR")

    data object OnRedirectToStudy : MetricsEvent("REDIRECT_TO_STUDY_PLATFORM")

    data class OnSolutionGrade(val grade: Grade) : MetricsEvent("GRADE_SOLUTION")

    data class OnPixieGrade(val grade: Grade) : MetricsEvent("GRADE_PIXIE")

}
