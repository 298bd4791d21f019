/*
 * Maps app screens to the page string sent with metrics: objects cover known screens and Custom
 * carries any other string.
 */
package ru.bradenix.trainer.coredomain

sealed class MetricsPage(val page: String) {
    /**
     * Prints only the page string, so Training shows MetricsPage(page = training_task) and
     * Custom("training_task") prints the same.
     */
    override fun toString(): String = "MetricsPage(page = $page)"

    /**
     * Uses the same training_task string that DemoLessonState takes as page for its training task
     * states.
     */
    object Training : MetricsPage(page = "training_task")
    object AfterFailedTask : MetricsPage(page = "after_failed_task")
    object Rating : MetricsPage(page = "rating_page")
    object Profile : MetricsPage(page = "profile")
    object Stats : MetricsPage(page = "statistics_page")
    object TaskSelection : MetricsPage(page = "tasks_page")
    object Teams : MetricsPage(page = "team")
    object AfterTeamCreation : MetricsPage(page = "after_team_creating")
    object AfterUpdateInviteCode : MetricsPage(page = "after_update_team_invite_code")
    object AfterMemberDeletion : MetricsPage(page = "after_deletion_team_member")
    object TeamMember : MetricsPage(page = "team_member")
    object WhileAddingMember : MetricsPage(page = "while_adding_team_member")
    object StartScreen : MetricsPage(page = "start_screen")
    object MainInfo : MetricsPage(page = "main_info_page")
    object ProbnikSelection : MetricsPage(page = "probnik_page")
    object ProbnikTraining : MetricsPage(page = "training_probnik_page")
    object SolutionPublication : MetricsPage(page = "solution_publication_page")
    object ForcedAuth : MetricsPage(page = "forced_auth")
    object LandingFirstBlock : MetricsPage(page = "landing_page_1_block")
    object Landing : MetricsPage(page = "landing_page")
    object LandingPinned : MetricsPage(page = "landing_page_pinned_button")
    /**
     * main_page here equals the default campaign of DemoLessonState.Main, whose own page is main.
     */
    object Main : MetricsPage(page = "main_page")
    object SecondPart : MetricsPage(page = "training_task_second_part")
    object MiniGamePage : MetricsPage(page = "mini_game_page")
    object MiniGamesPage : MetricsPage(page = "mini_games_page")
    /**
     * The page is tiktok here, while the DemoLessonState EgeTok states use page tt_video.
     */
    object EgeTok : MetricsPage(page = "tiktok")
    object AccountTT : MetricsPage(page = "account_feed")
    object MainFeed : MetricsPage(page = "main_feed")
    object SubjectCoursePage : MetricsPage(page = "subject_course_page")
    object ModuleCoursePage : MetricsPage(page = "module_course_page")
    object LessonCoursePage : MetricsPage(page = "lesson_course_page")
    /**
     * pageString and page hold the same value; as a plain class, two Custom with equal strings are
     * not equal.
     */
    class Custom(val pageString: String) : MetricsPage(pageString)
}
