package ru.bradenix.trainer.coredomain

/**
 * Each event carries a fixed metric name string; subclasses add the parameters sent with it. The
 * name is declared open and nullable, so an override may replace or omit it.
 */
sealed class MetricsEvent(open val name: String?) {
    //Уроки
    data class RenderFormFreeLesson(
        val state: DemoLessonState
    ) : MetricsEvent("RENDER_FORM_FREE_LESSON")

    /**
     * The state is fixed for this object.
     */
    data object RenderEgeTokFreeLesson : MetricsEvent("RENDER_TT_FREE_LESSON") {
        val state = DemoLessonState.EgeTokBetween
    }

    //Мероприятия
    data object RedirectToTgMilya: MetricsEvent("REDIRECT_TO_TG_CURATOR")
    data class RedirectToTgGroup (val way: MetricsPage) : MetricsEvent("REDIRECT_TO_TGC")
    data class RedirectToWeb(val page: MetricsPage) : MetricsEvent("CLICK_WEB_TRAIN_BANNER")
    data class RenderAuthPage(val way: MetricsWay) : MetricsEvent("RENDER_AUTH_START")

    data class RenderInfoPages(val page: MetricsPage) : MetricsEvent("RENDER_INFO_PAGES")

    data class RedirectToTrial(val trialWay: TrialWay) : MetricsEvent("REDIRECT_TO_TRIAL")


    //Покупки
    sealed class RenderBuyButton(val page: MetricsPage, val way: MetricsWay?, val type: String) :
        MetricsEvent("RENDER_BUY_BUTTON") {
        /**
         * The type string is fixed per subclass and goes out with the event; the way defaults to
         * null when not given.
         */
        data class Premium(val pageValue: MetricsPage, val wayValue: MetricsWay? = null) : RenderBuyButton(pageValue, wayValue, "trainer_premium")
        data class Courses(val pageValue: MetricsPage, val wayValue: MetricsWay? = null) : RenderBuyButton(pageValue, wayValue, "course_ege")
    }


    /**
     * Shares the name "REDIRECT_TO_BOT" with RedirectToTg, so the name alone does not tell the two
     * apart.
     */
    data class RedirectToVk (val way: MetricsWay) : MetricsEvent("REDIRECT_TO_BOT")
    data class RedirectToTg (val way: MetricsWay) : MetricsEvent("REDIRECT_TO_BOT")
    data class RedirectToSupport (val page: MetricsPage) : MetricsEvent("REDIRECT_TO_SUPPORT")

    data class RedirectToTeacherTg (val page: String, val subjectName: String) : MetricsEvent("REDIRECT_TEACHER_TGC")

    data class RefuseSalePaywall(val time: Int) : MetricsEvent("REFUSE_SALE_ON_PAYWALL")
}
