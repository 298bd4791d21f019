/*
 * Click handler that does nothing when invoked, for slots needing a () -> Unit.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
