/*
 * Wraps a dismiss callback as a Function0 whose invoke forwards to it.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

internal class DetailedSubjectStatsDismissAction(
    private val onDismiss: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onDismiss()
    }
}
