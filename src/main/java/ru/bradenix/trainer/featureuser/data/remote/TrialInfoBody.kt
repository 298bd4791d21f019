/*
 * Form payload with name, phone and optional class; the tag defaults to demo_lesson.
 */
package ru.bradenix.trainer.featureuser.data.remote

data class TrialInfoBody(
    val name: String,
    val phone_number: String,
    val number_class: Int?,
    val tag: String = "demo_lesson"
)
