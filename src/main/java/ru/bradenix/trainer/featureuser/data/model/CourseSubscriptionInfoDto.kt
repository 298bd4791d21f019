/*
 * Holds a subscription's id, active flag, optional end date and subjects.
 */
package ru.bradenix.trainer.featureuser.data.model

data class CourseSubscriptionInfoDto(
    val end_at_subs: String?,
    val id: Int,
    val is_active: Boolean,
    val subjects: List<SubjectDto>
) {
    companion object {
        /**
         * Built once on first use: null end date, id 0, inactive, no subjects.
         */
        val Empty by lazy {
            CourseSubscriptionInfoDto(null, 0, false, emptyList())
        }
    }
}
