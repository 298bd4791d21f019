package ru.bradenix.trainer.coredomain

/**
 * Each subtype passes a fixed event key string; it is private, so only code inside this sealed
 * hierarchy can read it.
 */
sealed class MetricsEvent(
    private val key: String
) {

    /**
     * onStart defaults to false when the caller omits it.
     */
    data class AuthPage(val way : Way, val onStart : Boolean = false) : MetricsEvent("AUTH_PAGE")

    data object LogOut : MetricsEvent("LOGOUT")

    data class TaskSent(val task: Int) : MetricsEvent("TASK_SENT")

    data object OpenMainTrain : MetricsEvent("OPEN_MAIN_TRAIN")

    /**
     * TrainType and Way are not events themselves; their lowercase keys are attached as parameters
     * to events such as StartTrain or AuthPage.
     */
    sealed class TrainType(val key: String) {
        data object Topics : TrainType("training_by_topics")
        data object Tasks : TrainType("training_by_tasks")
        data object Probnik : TrainType("probnik")
        data object Wave : TrainType("training_by_flow_ege")
    }

    sealed class Way(val key: String) {
        data object Vk : Way("vk")
        data object StartVk : Way("start_screen_vk")
        data object StartTg : Way("start_screen_tg")
        data object Phone : Way("phone")
    }

    data object OpenProfile : MetricsEvent("OPEN_PROFILE")

    data class SubscribePay(val status : String) : MetricsEvent("SUBSCRIBE_PAY")

    data class SendUserClass(val userClass : Int) : MetricsEvent("CHOOSE_USER_CLASS")

    data object OpenLearn : MetricsEvent("OPEN_LEARN")

    data class SubjectClick(val subjectId: Int) : MetricsEvent("SUBJECT_CLICK")

    data class StartTrain(val subjectId: Int, val type: TrainType): MetricsEvent("START_TRAIN")

    data object SkipOnboarding : MetricsEvent("SKIP_ONBOARDING")

    data object StartTrial : MetricsEvent("OPEN_TRIAL_WEEK")

    data class SkipTask(val taskId: Int, val type: TrainType): MetricsEvent("SKIP_TASK")

    data class ShowAnswer(val taskId: Int, val type: TrainType): MetricsEvent("SHOW_ANSWER")

    data class WatchTT(val way: MetricsPage) : MetricsEvent("WATCH_TT")

    data object SendCommentTT : MetricsEvent("SEND_COMMENT_TT")

    data class SendTeamPush(val way: MetricsPage) : MetricsEvent("SEND_TEAM_PUSH")

    data class SaveTask(val page : MetricsPage) : MetricsEvent("SAVE_TASK")

    data class ShareTask(val page : MetricsPage) : MetricsEvent("SHARE_TASK")

    data class ShareTeamInviteCode(val way: MetricsPage, val type : String) : MetricsEvent("SHARE_TEAM_INVITE_CODE") {
        /**
         * Maps the flag to the type string: true gives "share", false gives "copy"; the primary
         * constructor accepts any string.
         */
        constructor(way: MetricsPage, isShare: Boolean) : this(way, if (isShare) "share" else "copy")
    }

    /**
     * The page defaults to MetricsPage.MiniGamePage when the caller does not name one.
     */
    data class StartOneMiniGame(val game: String, val page : MetricsPage = MetricsPage.MiniGamePage) : MetricsEvent("START_ONE_MINI_GAME")

}
