/*
 * Coroutine effect that checks the current task once and, when its state is TaskState.Correct,
 * sets the expanded flag to true; any other state leaves the flag unchanged. invoke builds a fresh
 * instance through create, sharing the same two delegates, and runs its body straight away with a
 * successful Unit result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.runtime.U0_2
import androidx.compose.runtime.d0_2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

import ru.bradenix.trainer.featuretrain.domain.model.TaskState

@DebugMetadata(c = "ru.bradenix.trainer.featuretrain.presentation.TrainContentKt\$TrainContent\$4\$1\$1\$3\$2\$2\$2\$2\$2\$6\$1", f = "TrainContent.kt", l = [], m = "invokeSuspend")
internal class TrainCorrectAnswerEffect(
    private val taskDelegate: U0_2,
    private val isExpandedDelegate: d0_2,
    continuation: Continuation<in TrainCorrectAnswerEffect>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var label = 0

    override operator fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Each call gets its own instance, so a previous run's label cannot affect this one.
        return (create(scope, continuation) as TrainCorrectAnswerEffect).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return TrainCorrectAnswerEffect(
            taskDelegate,
            isExpandedDelegate,
            completion as Continuation<in TrainCorrectAnswerEffect>
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The label is never advanced, so the body always runs through the label 0 branch in one
        // pass.
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                if (`TrainContentKt$TrainContent$4$1$1$3$2$2`.`invoke$lambda$1`(taskDelegate).state == TaskState.Correct) {
                    `TrainContentKt$TrainContent$4$1$1$3$2$2`.`invoke$lambda$80$lambda$78$lambda$37$lambda$34`(
                        this.isExpandedDelegate,
                        true
                    )
                }
                // Returning Unit rather than a suspension marker completes the coroutine in a
                // single step.
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
