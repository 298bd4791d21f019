/*
 * Single shared action that does nothing, for slots that require a handler.
 */
package ru.bradenix.trainer.feature_stats.presentation

internal object NoOpAction : Function0<Unit> {
    override operator fun invoke() {
    }
}
