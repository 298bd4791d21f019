/*
 * One call that pushes the current streak count to the widgets.
 */
package ru.bradenix.trainer.featureuser.data.local

/** Shows the training streak on the home-screen widgets (implemented in featuretrain). */
interface StreakWidgetUpdater {
    suspend fun update(count: Int)
}
