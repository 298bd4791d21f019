/*
 * Defines the fixed set of string tags sent with metrics events. Each subtype passes its tag to
 * the private base constructor, so only the subtypes declared here can exist.
 */
package ru.bradenix.trainer.coredomain

sealed class MetricsWay private constructor(val way: String) {
    /**
     * Maps its flag to one of two tags: true gives checkbox_topic, false gives checkbox_task.
     */
    data class CheckBox(private val isTopics: Boolean): MetricsWay(
        if (isTopics) "checkbox_topic" else  "checkbox_task"
    )
    /**
     * Uses the given string unchanged as the tag.
     */
    data class Custom(val wayString: String) : MetricsWay(wayString)
    object TabBar : MetricsWay("tabbar")
    object Subjects : MetricsWay("main_page")
    object Stats : MetricsWay("statistics")
    object DemoStats : MetricsWay("demo_statistic")
    object UnderChecklist : MetricsWay("banner_under_checklist")
    object UnderAnswer : MetricsWay("banner_under_answersolution")
    object MoreInfo : MetricsWay("more_info_button")
    object CallTutor : MetricsWay("pixie_call_tutor")
    object DoneChecklist : MetricsWay("done_checklist")
    object Training : MetricsWay("train")
    object Profile : MetricsWay("profile")
    object Rating : MetricsWay("rating")
    object Landing : MetricsWay("landing")

    override fun toString(): String = "MetricsWay(way = $way)"
}
