/*
 * Models a student profile; city, email, grade, vk_id, passing_subjects and want_to_enter are
 * nullable, while names, phone and promo_code must be present.
 */
package ru.bradenix.trainer.featureuser.data.model

data class StudentDto(
    val birth_day: String,
    val city: CityDto?,
    val email: String?,
    val first_name: String,
    val grade: Int?,
    val id: Int,
    val is_active_notification: Boolean,
    val last_name: String,
    val passing_subjects: List<PassingSubjectDto>?,
    val phone_number: String,
    val promo_code: String,
    val vk_id: Int?,
    val want_point_in_exam: Int,
    val want_to_enter: WantToEnterDto?
)
