/*
 * Produces a new MutableState<String?> on each call by passing null and U_2.f to d_2.V, which
 * matches the holder type that AnswerChangeLambda reads and writes.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.U_2
import androidx.compose.runtime.d_2
import kotlin.jvm.internal.Lambda

internal object CurrentAnswerState : Lambda<MutableState<String?>>(0), () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> {
        return d_2.V(
            null,
            U_2.f
        )
    }
}
