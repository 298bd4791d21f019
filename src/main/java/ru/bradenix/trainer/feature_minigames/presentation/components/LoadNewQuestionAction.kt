/*
 * Wraps MinigameScope.loadNewQuestion as a bound, no-argument function reference: the scope is
 * stored as the receiver, and each invoke casts it back and calls loadNewQuestion.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadNewQuestionAction(
    scope: MinigameScope,
) : FunctionReferenceImpl(0, scope, MinigameScope::class.java, "loadNewQuestion", "loadNewQuestion()V", 0),
    () -> Unit {
    override fun invoke() {
        (receiver as MinigameScope).loadNewQuestion()
    }
}
