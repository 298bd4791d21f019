package ru.bradenix.trainer.coredomain

/**
 * Each subclass fixes its key in the constructor call, so every instance of one event type reports
 * the same key; the other properties carry the per-event payload.
 */
sealed class MetricsEvent(val key: String) {

    data class ChooseAuthWay(val way: Way) : MetricsEvent(key = "CHOOSE_AUTH_WAY")

    data class AuthCompleted(val userId: Int, val way: Way) : MetricsEvent(key = "USER_AUTH_SUCCESS")

    data object ChecklistCompleted : MetricsEvent(key = "USER_COMPLETED_CHECKLIST")
    data object ClickButtonDoneChecklist : MetricsEvent(key = "CLICK_BUTTON_DONE_CHECKLIST")

    data class AllowPushButton(val way: TrialWay) : MetricsEvent(key = "ALLOW_PUSH_BUTTON")

    data class ApiError(
        val method: String,
        val apiPath: String,
        val code: Int
    ) : MetricsEvent(key = "API_ERROR")

    data object ChangeCaptcha : MetricsEvent(key = "CHANGE_CAPTCHA")

    data class ClickFreeLessonButton(val page: MetricsPage) : MetricsEvent(key = "CLICK_FREE_LESSON_BUTTON")
    data class ClickGetSalePaywall(val time: Int) : MetricsEvent(key = "CLICK_GET_SALE_ON_PAYWALL")

    /**
     * As a data object it holds no constructor data; state is a fixed member, always EgeTokBetween
     * for every click.
     */
    data object ClickEgeTokFreeLessonButton : MetricsEvent(key = "CLICK_TT_FREE_LESSON_BUTTON") {
        val state = DemoLessonState.EgeTokBetween
    }

    data class ClickChecklist(val way: Checklist) : MetricsEvent(key = "CLICK_CHECKLIST_BUTTON")

    /**
     * The way string, not the object name, is the reported value, e.g. SubscribeChannel reports
     * "join_krujok".
     */
    sealed class Checklist(val way: String) {
        data object ActivateBot : Checklist("activate_bot")
        data object JoinTgc : Checklist("join_tgc")
        data object TgFolder : Checklist("ns_channels_folder")
        data object SubscribeChannel : Checklist("join_krujok")
        data object DoTask : Checklist("do_task")
    }

    /**
     * Premium and Courses share the key CLICK_BUY_BUTTON and differ only in type, so anything
     * grouping by key alone cannot tell them apart.
     */
    sealed class ClickBuyButton(
        val page: MetricsPage,
        val way: MetricsWay?,
        val type: String
    ) : MetricsEvent(key = "CLICK_BUY_BUTTON") {
        data class Premium(
            val pageValue: MetricsPage,
            val wayValue: MetricsWay? = null
        ) : ClickBuyButton(pageValue, wayValue, "trainer_premium")

        data class Courses(
            val pageValue: MetricsPage,
            val wayValue: MetricsWay? = null
        ) : ClickBuyButton(pageValue, wayValue, "course_ege")
    }

}
