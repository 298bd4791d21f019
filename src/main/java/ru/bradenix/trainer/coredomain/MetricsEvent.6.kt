package ru.bradenix.trainer.coredomain

/**
 * Every subclass passes only a name, so payload stays the empty map here; constructor fields such
 * as step or way never reach payload unless a subclass overrides it.
 */
sealed class MetricsEvent (name: String, payload: Map<String, Any> = mapOf()) {
    open val name: String = name
    open val payload: Map<String, Any> = payload

    /**
     * Data classes compare by their own fields, so two events with equal fields are equal
     * regardless of the shared name.
     */
    data class RenderOnboarding(val step: Int) : MetricsEvent(
        name = "RENDER_ONBOARDING",
    )
    data class RenderTrialStep(val step: Int, val departurePoint: String) : MetricsEvent(
        name = "RENDER_ONBOARDING_TRIAL"
    )

    data class RenderSalePaywall(val time: Int) : MetricsEvent(
        name = "RENDER_SALE_PAYWALL"
    )


    data class RenderVideoSolutionBanner(val page: MetricsPage) : MetricsEvent(
        name = "RENDER_VIDEO_SOLUTION_BANNER"
    )

    data class RenderTgGroupBanner (val way: MetricsPage) : MetricsEvent(
        name = "RENDER_TGC"
    )
    data class RenderIosBanner (val page: MetricsPage) : MetricsEvent(
        name = "RENDER_IOS_TRAINER"
    )

    data class RenderWebTrainer (val way: MetricsPage) : MetricsEvent(
        name = "RENDER_WEB_TRAINER"
    )

    data class RenderOpenLanding (val page: MetricsPage, val way: MetricsWay? = null) : MetricsEvent(
        name = "RENDER_OPEN_TARIFF_SECTION"
    )

    data class RenderPremiumEntryPoint (val page : MetricsPage = MetricsPage.Training, val way: MetricsWay) : MetricsEvent(
        name = "RENDER_PREMIUM_ENTRY_POINT"
    )

    data class RenderRedirectToBotCodewordChecklist ( val way : MetricsWay = MetricsWay.DoneChecklist) : MetricsEvent(
        name = "RENDER_BOT_WITH_CODEWORD"
    )

    data class SaveFilterMiniGames (val page : MetricsPage = MetricsPage.MiniGamesPage) : MetricsEvent(
        name = "SAVE_FILTER_MINI_GAME"
    )

    /**
     * Omitting codeWord sends "demo" and omitting page reports LessonCoursePage; only subject is
     * required.
     */
    data class RenderRedirectToBotCodeword (val subject : String,   val page: MetricsPage = MetricsPage.LessonCoursePage, val codeWord: String = "demo") : MetricsEvent(
        name = "RENDER_REDIRECT_TO_BOT_CODEWORD"
    )

    data class RenderRedirectToBot (val way: MetricsWay) : MetricsEvent(
        name = "RENDER_REDIRECT_TO_BOT"
    )

    /**
     * A single shared instance, since this event carries no fields.
     */
    data object RequestCode : MetricsEvent(
        name = "REQUEST_CODE"
    )


}
