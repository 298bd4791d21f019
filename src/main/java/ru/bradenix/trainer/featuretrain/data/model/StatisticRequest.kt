/*
 * Carries one training-task statistic event; only user, task_number and device_id need values.
 */
package ru.bradenix.trainer.featuretrain.data.model

data class StatisticRequest(
    val user: Int?,
    val task_number: Int,
    val statistic_type: String = "DO_TRAIN_TASK",
    val android_app: Boolean = true,
    val source: Int = 5,
    val device_id: String
)
