/*
 * Answer-check body; source always defaults to trainer_app_android, and both session ids are
 * nullable.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class CheckAnswerRequest(
    val task: Int,
    val content: String,
    val source: String = "trainer_app_android",
    val device_id: String,
    val student_trainer: Int?,
    val student_trial_variant: Int?
)
