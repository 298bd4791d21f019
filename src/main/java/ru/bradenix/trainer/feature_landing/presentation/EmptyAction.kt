/*
 * A no-op callback for any place that needs a () -> Unit.
 */
package ru.bradenix.trainer.feature_landing.presentation

private object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
