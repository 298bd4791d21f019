/*
 * Models where a demo lesson request starts as page, way, campaign and content strings: fixed
 * objects for known entry points, two subject-carrying EgeTok states, and Sent and Closed with
 * empty fields; EventsFlow passes these states.
 */
package ru.bradenix.trainer.coredomain

/**
 * Defaults derive from earlier parameters: TrainingTaskBetween1 gets campaign training_task_page
 * and content form_between_tasks_lessons, while Main gets campaign main_page and null content.
 */
sealed class DemoLessonState(val page: String, val way: String? = null, val campaign: String? = "${page}_page", val content: String? = way) {
    /**
     * The base getter yields null for every state but EgeTok and EgeTokAccount, whose overrides
     * supply the subject.
     */
    open val subjectName: String?
        get() = when (this) {
            is EgeTok -> subjectName
            is EgeTokAccount -> subjectName
            else -> null
        }

    // Subject name for the EgeTok states, null for the others
    val term: String?
        get() = when (this) {
            is EgeTok -> subjectName
            is EgeTokAccount -> subjectName
            else -> null
        }

    /**
     * Shows no subclass name, so Sent and Closed print identical text.
     */
    override fun toString(): String =
        "DemoLessonState(page = $page, way = $way, campaign = $campaign, content = $content)"

    object TrainingTaskBetween1 : DemoLessonState(page = "training_task", way = "form_between_tasks_lessons")
    object TrainingTaskBetween2 : DemoLessonState(page = "training_task", way = "form_between_tasks_homework")
    object TrainingTaskBetween3 : DemoLessonState(page = "training_task", way = "form_between_tasks_schedule")
    object TrainingTaskBetween4 : DemoLessonState(page = "training_task", way = "form_between_tasks_tutor")
    object TrainingTaskBetween5 : DemoLessonState(page = "training_task", way = "form_between_tasks_community")
    object TrainingTaskForVideo : DemoLessonState(page = "training_task", way = "video_solution")
    object TrainingTaskAfterMistake : DemoLessonState(page = "training_task", way = "after_mistake_banner")
    object LandingLast : DemoLessonState(page = "landing", way = "last_block")
    object LandingFirst : DemoLessonState(page = "landing", way = "first_block")
    object Main : DemoLessonState(page = "main")
    object EgeTokBetween : DemoLessonState(page = "tt_video", way = "form_between_videos", campaign = "ege_tok")
    /**
     * Plain class, so two EgeTok with the same subject are not equal, unlike the data class
     * EgeTokAccount.
     */
    class EgeTok(override val subjectName: String) : DemoLessonState(page = "tt_video", campaign = "ege_tok", way = "study_with_me_button", content = "video")
    data class EgeTokAccount(override val subjectName: String) : DemoLessonState(page = "tt_account", campaign = "ege_tok", way = "study_with_me_button", content = "account")
    object Sent : DemoLessonState("", null, "", "")
    object Closed : DemoLessonState("", null, "", "")
}
