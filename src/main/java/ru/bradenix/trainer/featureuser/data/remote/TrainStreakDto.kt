/*
 * Carries the single integer streak value that UserApi returns.
 */
package ru.bradenix.trainer.featureuser.data.remote

data class TrainStreakDto(
    val train_streak: Int
)
