package ru.bradenix.trainer.coredomain

/**
 * Each subclass fixes its own name, which is the event key that gets reported. The extra
 * properties carry the event's parameters.
 */
sealed class MetricsEvent(
    val name: String
) {
    data class PublishSolution(val page: MetricsPage = MetricsPage.SolutionPublication) : MetricsEvent(
        name = "PUBLISH_SOLUTION"
    )

    data class OpenUsersSolution(val page: MetricsPage = MetricsPage.Training) : MetricsEvent(
        name = "OPEN_USERS_SOLUTION"
    )

    data class OpenUsersSolutions(val page: MetricsPage = MetricsPage.Training) : MetricsEvent(
        name = "OPEN_USERS_SOLUTIONS_FEED"
    )

    data class RedirectToIos(val page: MetricsPage) : MetricsEvent(
        name = "CLICK_IOS_TRAINER_BANNER"
    )

    data class RedirectToBotCodeword(
        val subject: String,
        val page: MetricsPage = MetricsPage.LessonCoursePage,
        val codeWord: String = "demo",
    ) : MetricsEvent(
        name = "REDIRECT_TO_BOT_CODEWORD"
    )

    data class RedirectToFreeLesson(val state: DemoLessonState) : MetricsEvent(
        name = "REDIRECT_TO_BOT_FREE_LESSON"
    )

    data class RedirectToBotCodewordChecklist(
        val way: MetricsWay = MetricsWay.DoneChecklist,
    ) : MetricsEvent(
        name = "CLICK_BUTTON_BOT_WITH_CODEWORD",
    )

    data class OpenSubjectOfCourse(
        val subject: String,
        val page: MetricsPage = MetricsPage.Landing,
    ) : MetricsEvent(
        name = "OPEN_SUBJECT_OF_COURSE"
    )

    /**
     * This parameter is called way but its type is MetricsPage.
     */
    data class OpenTeamPushSettings(val way: MetricsPage) : MetricsEvent(
        name = "OPEN_TEAM_PUSH_SETTINGS"
    )

    /**
     * Every subclass reports the same event name "REDIRECT_TO_BOT", so destinationPoint and
     * departurePoint are what tell the redirects apart.
     */
    sealed class RedirectTo(
        val destinationPoint: String,
        open val authWay: Way,
        val departurePoint: String,
    ) : MetricsEvent("REDIRECT_TO_BOT") {

        // A Way.StartTg auth way always gives "start_screen" and "start_screen_tg", and
        // isAfterAuth is ignored. Any other way sends "tg", then "after_auth" or "after_task"
        // depending on isAfterAuth.
        data class Tg(override val authWay: Way, val isAfterAuth: Boolean) : RedirectTo(
            destinationPoint = if (authWay is Way.StartTg) "start_screen" else "tg",
            authWay = authWay,
            departurePoint =
            when (authWay) {
                is Way.StartTg -> "start_screen_tg"
                else -> if (isAfterAuth) "after_auth" else "after_task"
            },
        )

        // The destination is always "vk". Way.StartVk gives departure "start_screen" and ignores
        // isAfterAuth, so its departure value is the same as Tg's destination string.
        data class Vk(override val authWay: Way, val isAfterAuth: Boolean) : RedirectTo(
            destinationPoint = "vk",
            authWay = authWay,
            departurePoint =
            when (authWay) {
                is Way.StartVk -> "start_screen"
                else -> if (isAfterAuth) "after_auth" else "after_task"
            },
        )
    }

    data object RedirectBackToTg : MetricsEvent(
        name = "REDIRECT_BACK_TO_BOT"
    )

}
