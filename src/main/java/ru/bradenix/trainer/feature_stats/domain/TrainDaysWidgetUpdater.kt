/*
 * Receives a nullable days string used to refresh the train-days widget.
 */
package ru.bradenix.trainer.feature_stats.domain

interface TrainDaysWidgetUpdater {

    suspend fun update(days: String?)
}
