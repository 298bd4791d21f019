package ru.bradenix.trainer.coredomain

/**
 * Each subtype fixes its own key through the constructor, so two events of one type always share a
 * key and differ only in their properties. Keys are plain strings, so nothing stops two subtypes
 * from reusing the same one.
 */
sealed class MetricsEvent(val key: String) {

    data class ClickToWebTrainer(val way: MetricsPage) : MetricsEvent("CLICK_WEB_TRAINER_BANNER")

    data class ClickVideoSolutionBanner(val page: MetricsPage) : MetricsEvent("CLICK_VIDEO_SOLUTION_BANNER")

    data class ClickReviewsButton(val page: MetricsPage) : MetricsEvent("CLICK_REVIEWS_BUTTON")

    /**
     * No range check is made on percent.
     */
    data class LandingViewDepth(val percent: Int) : MetricsEvent("LANDING_VIEW_DEPTH")

    data class ClickWantToFamily(
        val page: MetricsPage,
        val way: MetricsWay
    ) : MetricsEvent("CLICK_BUTTON_WANT_TO_FAMILY")

    /**
     * Defaults to SecondPart, so callers on that page can omit the argument.
     */
    data class ClickSendToTutorCheck(val page: MetricsPage = MetricsPage.SecondPart) :
        MetricsEvent("CLICK_SEND_TO_TUTOR_CHECK_BUTTON")

    data class GPTHelp(val taskId: Int, val type: TrainType) : MetricsEvent("HELP_FROM_GPT")

    data class GiveAnswer(
        val taskId: Int,
        val answer: String,
        val trainType: TrainType
    ) : MetricsEvent("GIVE_ANSWER")

    data class GiveAnswerMiniGame(
        val game: String,
        val result: String,
        val page: MetricsPage = MetricsPage.MiniGamePage
    ) : MetricsEvent("GIVE_ANSWER_MINI_GAME")

    data class ClickSendFormFreeLesson(val state: DemoLessonState) :
        MetricsEvent("CLICK_SEND_FORM_FREE_LESSON_BUTTON")

    data object LikeTT : MetricsEvent("LIKE_TT")

    data object CreateTeam : MetricsEvent("CREATE_TEAM")

    data object JoinTeam : MetricsEvent("JOIN_TEAM")

    data object OnAddTeamMember : MetricsEvent("CLICK_ADD_TEAM_MEMBER_BUTTON")

    data object ConfirmBotActivation : MetricsEvent("CONFIRM_BOT_ACTIVATION")

    data object LeaveTeam : MetricsEvent("LEAVE_TEAM")

    /**
     * Grade is nested but does not extend MetricsEvent, so it cannot be passed where a
     * MetricsEvent is expected; its lowercase keys are a separate set.
     */
    sealed class Grade(val key: String) {
        data object Dislike : Grade("dislike")

        data object Like : Grade("like")
    }
}
