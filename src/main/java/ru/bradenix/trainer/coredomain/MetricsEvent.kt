/*
 * Defines a closed set of analytics events. Each subclass passes a fixed string key to the
 * MetricsEvent constructor and carries its own parameters as properties. Nested sealed classes
 * (Checklist, Grade, TrainType, Way) are not events; they supply short lowercase strings used as
 * parameter values. ClickBuyButton, RenderBuyButton and RedirectTo compute shared parent fields
 * from their subclasses' arguments. Keys are not unique across subclasses, so a consumer that must
 * tell events apart has to match on the type rather than on key.
 */
package ru.bradenix.trainer.coredomain

/**
 * Because the class is sealed, a when over MetricsEvent can be exhaustive. The inherited key is
 * not part of any subclass's data-class equals, hashCode or toString; those use only each
 * subclass's own primary-constructor properties.
 */
sealed class MetricsEvent(val key: String) {

    data class ChooseAuthWay(val way: Way) : MetricsEvent(key = "CHOOSE_AUTH_WAY")

    data class AuthCompleted(val userId: Int, val way: Way) : MetricsEvent(key = "USER_AUTH_SUCCESS")

    /**
     * A data object is a single instance, so every report of this event is identical and carries
     * nothing beyond its key.
     */
    data object ChecklistCompleted : MetricsEvent(key = "USER_COMPLETED_CHECKLIST")
    data object ClickButtonDoneChecklist : MetricsEvent(key = "CLICK_BUTTON_DONE_CHECKLIST")

    /**
     * Takes TrialWay, not the Way used by the auth events above.
     */
    data class AllowPushButton(val way: TrialWay) : MetricsEvent(key = "ALLOW_PUSH_BUTTON")

    /**
     * Carries the request method, the path and the integer status code as three separate fields.
     * No combined string is built here.
     */
    data class ApiError(
        val method: String,
        val apiPath: String,
        val code: Int
    ) : MetricsEvent(key = "API_ERROR")

    data object ChangeCaptcha : MetricsEvent(key = "CHANGE_CAPTCHA")

    data class ClickFreeLessonButton(val page: MetricsPage) : MetricsEvent(key = "CLICK_FREE_LESSON_BUTTON")
    /**
     * The time value is shared in form with RenderSalePaywall and RefuseSalePaywall, which also
     * take a single Int.
     */
    data class ClickGetSalePaywall(val time: Int) : MetricsEvent(key = "CLICK_GET_SALE_ON_PAYWALL")

    /**
     * state is a body property, not a constructor parameter. It is fixed to EgeTokBetween for the
     * single instance and takes no part in the object's equality or toString.
     */
    data object ClickEgeTokFreeLessonButton : MetricsEvent(key = "CLICK_TT_FREE_LESSON_BUTTON") {
        val state = DemoLessonState.EgeTokBetween
    }

    /**
     * The reported value comes from the wrapped Checklist's way string, not from the object's
     * name.
     */
    data class ClickChecklist(val way: Checklist) : MetricsEvent(key = "CLICK_CHECKLIST_BUTTON")

    /**
     * The strings do not always follow the object names. For example, SubscribeChannel maps to
     * "join_krujok" and TgFolder to "ns_channels_folder".
     */
    sealed class Checklist(val way: String) {
        data object ActivateBot : Checklist("activate_bot")
        data object JoinTgc : Checklist("join_tgc")
        data object TgFolder : Checklist("ns_channels_folder")
        data object SubscribeChannel : Checklist("join_krujok")
        data object DoTask : Checklist("do_task")
    }

    /**
     * The parent stores page, way and type. Each subclass forwards its own pageValue and wayValue
     * and fixes type, so Premium(p).page == p and Premium(p).type == "trainer_premium". Data-class
     * equality compares only pageValue and wayValue, but type follows from the subclass anyway.
     */
    sealed class ClickBuyButton(
        val page: MetricsPage,
        val way: MetricsWay?,
        val type: String
    ) : MetricsEvent(key = "CLICK_BUY_BUTTON") {
        /**
         * wayValue defaults to null, so the parent's way is nullable.
         */
        data class Premium(
            val pageValue: MetricsPage,
            val wayValue: MetricsWay? = null
        ) : ClickBuyButton(pageValue, wayValue, "trainer_premium")

        data class Courses(
            val pageValue: MetricsPage,
            val wayValue: MetricsWay? = null
        ) : ClickBuyButton(pageValue, wayValue, "course_ege")
    }


    /**
     * Despite its name, the parameter way holds a MetricsPage. Its key differs from
     * RedirectToWeb's "CLICK_WEB_TRAIN_BANNER".
     */
    data class ClickToWebTrainer(val way: MetricsPage) : MetricsEvent("CLICK_WEB_TRAINER_BANNER")

    data class ClickVideoSolutionBanner(val page: MetricsPage) : MetricsEvent("CLICK_VIDEO_SOLUTION_BANNER")

    data class ClickReviewsButton(val page: MetricsPage) : MetricsEvent("CLICK_REVIEWS_BUTTON")

    /**
     * percent is stored as given; no range check is made here.
     */
    data class LandingViewDepth(val percent: Int) : MetricsEvent("LANDING_VIEW_DEPTH")

    data class ClickWantToFamily(
        val page: MetricsPage,
        val way: MetricsWay
    ) : MetricsEvent("CLICK_BUTTON_WANT_TO_FAMILY")

    /**
     * page defaults to SecondPart, so a bare ClickSendToTutorCheck() reports that page.
     */
    data class ClickSendToTutorCheck(val page: MetricsPage = MetricsPage.SecondPart) :
        MetricsEvent("CLICK_SEND_TO_TUTOR_CHECK_BUTTON")

    data class GPTHelp(val taskId: Int, val type: TrainType) : MetricsEvent("HELP_FROM_GPT")

    data class GiveAnswer(
        val taskId: Int,
        val answer: String,
        val trainType: TrainType
    ) : MetricsEvent("GIVE_ANSWER")

    /**
     * page defaults to MiniGamePage, the same default StartOneMiniGame uses.
     */
    data class GiveAnswerMiniGame(
        val game: String,
        val result: String,
        val page: MetricsPage = MetricsPage.MiniGamePage
    ) : MetricsEvent("GIVE_ANSWER_MINI_GAME")

    /**
     * A click on the form's send button has its own key, distinct from OnSendFormFreeLesson's
     * "SEND_FORM_FREE_LESSON". Both carry a DemoLessonState.
     */
    data class ClickSendFormFreeLesson(val state: DemoLessonState) :
        MetricsEvent("CLICK_SEND_FORM_FREE_LESSON_BUTTON")

    data object LikeTT : MetricsEvent("LIKE_TT")

    data object CreateTeam : MetricsEvent("CREATE_TEAM")

    data object JoinTeam : MetricsEvent("JOIN_TEAM")

    data object OnAddTeamMember : MetricsEvent("CLICK_ADD_TEAM_MEMBER_BUTTON")

    data object ConfirmBotActivation : MetricsEvent("CONFIRM_BOT_ACTIVATION")

    data object LeaveTeam : MetricsEvent("LEAVE_TEAM")

    /**
     * Grade is not an event, so its key is unrelated to MetricsEvent.key. It is the "like" or
     * "dislike" value used by OnSolutionGrade and OnPixieGrade.
     */
    sealed class Grade(val key: String) {
        data object Dislike : Grade("dislike")

        data object Like : Grade("like")
    }

    /**
     * isAccount is private but still a constructor property, so it drives equality. The page
     * string derived from it is excluded: true gives "tt_account" and false gives "tt_video".
     */
    data class OnStudyWithMe(private val isAccount: Boolean) : MetricsEvent("TT_ACC_BUTTON_STUDY_WITH_ME") {
        val page: String = if (isAccount) "tt_account" else "tt_video"
    }

    data class OnClickBannerFreeLesson(val way: MetricsPage) : MetricsEvent("SIGN_UP_LESSON_BUTTON")

    data class OnSendFormFreeLesson(val state: DemoLessonState) : MetricsEvent("SEND_FORM_FREE_LESSON")

    /**
     * All three objects share the key "TT_ACC_BUTTON_LINKS". Only socialNetworks ("tg", "youtube"
     * or "vk") distinguishes them.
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
     * Data-class equality compares the list by content, so two events with equal names in the same
     * order are equal.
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

    /**
     * page defaults to SolutionPublication. The two solution-viewing events below default to
     * Training instead.
     */
    data class PublishSolution(val page: MetricsPage = MetricsPage.SolutionPublication) : MetricsEvent(
        key = "PUBLISH_SOLUTION"
    )

    data class OpenUsersSolution(val page: MetricsPage = MetricsPage.Training) : MetricsEvent(
        key = "OPEN_USERS_SOLUTION"
    )

    data class OpenUsersSolutions(val page: MetricsPage = MetricsPage.Training) : MetricsEvent(
        key = "OPEN_USERS_SOLUTIONS_FEED"
    )

    data class RedirectToIos(val page: MetricsPage) : MetricsEvent(
        key = "CLICK_IOS_TRAINER_BANNER"
    )

    /**
     * codeWord defaults to "demo" and page to LessonCoursePage. RenderRedirectToBotCodeword
     * repeats the same defaults, so the render and click events line up when callers pass only
     * subject.
     */
    data class RedirectToBotCodeword(
        val subject: String,
        val page: MetricsPage = MetricsPage.LessonCoursePage,
        val codeWord: String = "demo",
    ) : MetricsEvent(
        key = "REDIRECT_TO_BOT_CODEWORD"
    )

    data class RedirectToFreeLesson(val state: DemoLessonState) : MetricsEvent(
        key = "REDIRECT_TO_BOT_FREE_LESSON"
    )

    /**
     * way defaults to DoneChecklist, matching RenderRedirectToBotCodewordChecklist.
     */
    data class RedirectToBotCodewordChecklist(
        val way: MetricsWay = MetricsWay.DoneChecklist,
    ) : MetricsEvent(
        key = "CLICK_BUTTON_BOT_WITH_CODEWORD",
    )

    data class OpenSubjectOfCourse(
        val subject: String,
        val page: MetricsPage = MetricsPage.Landing,
    ) : MetricsEvent(
        key = "OPEN_SUBJECT_OF_COURSE"
    )

    data class OpenTeamPushSettings(val way: MetricsPage) : MetricsEvent(
        key = "OPEN_TEAM_PUSH_SETTINGS"
    )

    /**
     * destinationPoint and departurePoint are computed inside each subclass's super-constructor
     * call from authWay and isAfterAuth, so the caller never supplies them. authWay is open so
     * each data subclass can expose it as its own constructor property.
     */
    sealed class RedirectTo(
        val destinationPoint: String,
        open val authWay: Way,
        val departurePoint: String,
    ) : MetricsEvent("REDIRECT_TO_BOT") {

        // With authWay = StartTg, the event reports "start_screen" and "start_screen_tg"
        // regardless of isAfterAuth. Otherwise destination is "tg" and departure depends on
        // isAfterAuth. For example, Tg(Way.Phone, false) gives "tg" and "after_task".
        data class Tg(override val authWay: Way, val isAfterAuth: Boolean) : RedirectTo(
            destinationPoint = if (authWay is Way.StartTg) "start_screen" else "tg",
            authWay = authWay,
            departurePoint =
            when (authWay) {
                is Way.StartTg -> "start_screen_tg"
                else -> if (isAfterAuth) "after_auth" else "after_task"
            },
        )

        // Destination is always "vk". Only Way.StartVk yields departure "start_screen"; any other
        // way, StartTg included, falls to "after_auth" or "after_task".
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
        key = "REDIRECT_BACK_TO_BOT"
    )

    //Уроки
    data class RenderFormFreeLesson(
        val state: DemoLessonState
    ) : MetricsEvent("RENDER_FORM_FREE_LESSON")

    /**
     * Like ClickEgeTokFreeLessonButton, state is a fixed body property outside equality.
     */
    data object RenderEgeTokFreeLesson : MetricsEvent("RENDER_TT_FREE_LESSON") {
        val state = DemoLessonState.EgeTokBetween
    }

    //Мероприятия
    data object RedirectToTgMilya: MetricsEvent("REDIRECT_TO_TG_CURATOR")
    data class RedirectToTgGroup (val way: MetricsPage) : MetricsEvent("REDIRECT_TO_TGC")
    data class RedirectToWeb(val page: MetricsPage) : MetricsEvent("CLICK_WEB_TRAIN_BANNER")
    /**
     * Takes a MetricsWay, whereas AuthPage takes an auth Way.
     */
    data class RenderAuthPage(val way: MetricsWay) : MetricsEvent("RENDER_AUTH_START")

    data class RenderInfoPages(val page: MetricsPage) : MetricsEvent("RENDER_INFO_PAGES")

    /**
     * The only event besides AllowPushButton to take a TrialWay.
     */
    data class RedirectToTrial(val trialWay: TrialWay) : MetricsEvent("REDIRECT_TO_TRIAL")


    //Покупки
    sealed class RenderBuyButton(val page: MetricsPage, val way: MetricsWay?, val type: String) :
        MetricsEvent("RENDER_BUY_BUTTON") {
        /**
         * Mirrors ClickBuyButton with the same type strings ("trainer_premium", "course_ege") but
         * the key "RENDER_BUY_BUTTON".
         */
        data class Premium(val pageValue: MetricsPage, val wayValue: MetricsWay? = null) : RenderBuyButton(pageValue, wayValue, "trainer_premium")
        data class Courses(val pageValue: MetricsPage, val wayValue: MetricsWay? = null) : RenderBuyButton(pageValue, wayValue, "course_ege")
    }


    /**
     * Shares the key "REDIRECT_TO_BOT" with RedirectTo and RedirectToTg but carries a MetricsWay,
     * so the three are separable only by type.
     */
    data class RedirectToVk (val way: MetricsWay) : MetricsEvent("REDIRECT_TO_BOT")
    data class RedirectToTg (val way: MetricsWay) : MetricsEvent("REDIRECT_TO_BOT")
    data class RedirectToSupport (val page: MetricsPage) : MetricsEvent("REDIRECT_TO_SUPPORT")

    /**
     * page here is a plain String, not a MetricsPage.
     */
    data class RedirectToTeacherTg (val page: String, val subjectName: String) : MetricsEvent("REDIRECT_TEACHER_TGC")

    data class RefuseSalePaywall(val time: Int) : MetricsEvent("REFUSE_SALE_ON_PAYWALL")


    data class RenderOnboarding(val step: Int) : MetricsEvent(
        key = "RENDER_ONBOARDING",
    )
    /**
     * departurePoint is a free string, unlike RedirectTo, which derives it.
     */
    data class RenderTrialStep(val step: Int, val departurePoint: String) : MetricsEvent(
        key = "RENDER_ONBOARDING_TRIAL"
    )

    data class RenderSalePaywall(val time: Int) : MetricsEvent(
        key = "RENDER_SALE_PAYWALL"
    )


    data class RenderVideoSolutionBanner(val page: MetricsPage) : MetricsEvent(
        key = "RENDER_VIDEO_SOLUTION_BANNER"
    )

    data class RenderTgGroupBanner (val way: MetricsPage) : MetricsEvent(
        key = "RENDER_TGC"
    )
    data class RenderIosBanner (val page: MetricsPage) : MetricsEvent(
        key = "RENDER_IOS_TRAINER"
    )

    data class RenderWebTrainer (val way: MetricsPage) : MetricsEvent(
        key = "RENDER_WEB_TRAINER"
    )

    /**
     * Same parameters and default as OpenLanding, under the key "RENDER_OPEN_TARIFF_SECTION".
     */
    data class RenderOpenLanding (val page: MetricsPage, val way: MetricsWay? = null) : MetricsEvent(
        key = "RENDER_OPEN_TARIFF_SECTION"
    )

    /**
     * The defaulted page comes before the required way, so a caller omitting page must pass way by
     * name, e.g. RenderPremiumEntryPoint(way = w).
     */
    data class RenderPremiumEntryPoint (val page : MetricsPage = MetricsPage.Training, val way: MetricsWay) : MetricsEvent(
        key = "RENDER_PREMIUM_ENTRY_POINT"
    )

    data class RenderRedirectToBotCodewordChecklist ( val way : MetricsWay = MetricsWay.DoneChecklist) : MetricsEvent(
        key = "RENDER_BOT_WITH_CODEWORD"
    )

    data class SaveFilterMiniGames (val page : MetricsPage = MetricsPage.MiniGamesPage) : MetricsEvent(
        key = "SAVE_FILTER_MINI_GAME"
    )

    data class RenderRedirectToBotCodeword (val subject : String,   val page: MetricsPage = MetricsPage.LessonCoursePage, val codeWord: String = "demo") : MetricsEvent(
        key = "RENDER_REDIRECT_TO_BOT_CODEWORD"
    )

    data class RenderRedirectToBot (val way: MetricsWay) : MetricsEvent(
        key = "RENDER_REDIRECT_TO_BOT"
    )

    data object RequestCode : MetricsEvent(
        key = "REQUEST_CODE"
    )


    /**
     * onStart defaults to false, so AuthPage(way) reports a non-start page.
     */
    data class AuthPage(val way : Way, val onStart : Boolean = false) : MetricsEvent("AUTH_PAGE")

    data object LogOut : MetricsEvent("LOGOUT")

    data class TaskSent(val task: Int) : MetricsEvent("TASK_SENT")

    data object OpenMainTrain : MetricsEvent("OPEN_MAIN_TRAIN")

    /**
     * These strings are the values reported for the training mode by GPTHelp, GiveAnswer,
     * StartTrain, SkipTask and ShowAnswer.
     */
    sealed class TrainType(val key: String) {
        data object Topics : TrainType("training_by_topics")
        data object Tasks : TrainType("training_by_tasks")
        data object Probnik : TrainType("probnik")
        data object Wave : TrainType("training_by_flow_ege")
    }

    /**
     * Four auth routes. RedirectTo checks StartTg and StartVk by type to choose its derived
     * strings.
     */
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

    /**
     * The secondary constructor maps a Boolean to the type string: true gives "share" and false
     * gives "copy". The primary constructor accepts any string.
     */
    data class ShareTeamInviteCode(val way: MetricsPage, val type : String) : MetricsEvent("SHARE_TEAM_INVITE_CODE") {
        constructor(way: MetricsPage, isShare: Boolean) : this(way, if (isShare) "share" else "copy")
    }

    /**
     * page defaults to MiniGamePage, while OpenOneMiniGame below defaults to MiniGamesPage.
     */
    data class StartOneMiniGame(val game: String, val page : MetricsPage = MetricsPage.MiniGamePage) : MetricsEvent("START_ONE_MINI_GAME")

    data object OnSurveyClick : MetricsEvent("REDIRECT_TO_SURVEY")
    data object OnTrialInfoClick : MetricsEvent("BUTTON_INFO_TRIAL")
    data object OnUpdateTeamInfo : MetricsEvent("UPDATE_TEAM_INFO")
    data object OnUpdateTeamInviteCode : MetricsEvent("UPDATE_TEAM_INVITE_CODE")
    data object OpenRating : MetricsEvent("OPEN_RATING")
    /**
     * This is the only event here that takes a MetricsSource.
     */
    data class OpenStatistic(val source: MetricsSource) : MetricsEvent("OPEN_STATISTIC")
    data class OpenLanding(val page: MetricsPage, val way: MetricsWay? = null) : MetricsEvent("OPEN_LANDING")
    data class OpenPremiumPayWall(val page: MetricsPage, val way: MetricsWay) : MetricsEvent("OPEN_PREMIUM_PAYWALL")
    data class OpenMiniGames(val page: MetricsPage) : MetricsEvent("OPEN_MINI_GAMES")
    data class OpenFilterMiniGames(val page: MetricsPage = MetricsPage.MiniGamesPage) : MetricsEvent("OPEN_FILTER_MINI_GAMES")
    data class OpenOneMiniGame(val game: String, val page: MetricsPage = MetricsPage.MiniGamesPage) : MetricsEvent("OPEN_ONE_MINI_GAME")
    data class OpenLastTrains(val page: MetricsPage) : MetricsEvent("OPEN_LAST_TRAINS")
    data class OpenSavedTasks(val page: MetricsPage) : MetricsEvent("OPEN_SAVED_TASKS")
    data class OpenStreakPage(val page: MetricsPage) : MetricsEvent("OPEN_STREAK_PAGE")
    /**
     * page defaults to ModuleCoursePage; OpenLessonOfCourse below defaults to LessonCoursePage.
     */
    data class OpenModuleOfCourse(val subject: String, val page: MetricsPage = MetricsPage.ModuleCoursePage) : MetricsEvent("OPEN_MODULE_OF_COURSE")
    data class OpenLessonOfCourse(val subject: String, val page: MetricsPage = MetricsPage.LessonCoursePage) : MetricsEvent("OPEN_LESSON_OF_COURSE")
    data class RequestIos(val page: MetricsPage) : MetricsEvent("REQUEST_IOS")
    data class RenderRequestIos(val page: MetricsPage) : MetricsEvent("RENDER_REQUEST_IOS")
    /**
     * Takes only a page, like the other render events that end this class.
     */
    data class RenderWebRedirect(val page: MetricsPage) : MetricsEvent("RENDER_WEB_REDIRECT")
}
