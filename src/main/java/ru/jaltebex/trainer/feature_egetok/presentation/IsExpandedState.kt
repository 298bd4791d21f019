/*
 * Factory that returns a new MutableState<Boolean> starting at false on every invoke, created by
 * d_2.V with U_2.f.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.U_2
import androidx.compose.runtime.d_2
import kotlin.jvm.functions.Function0

internal object IsExpandedState : Function0<MutableState<Boolean>> {

    override fun invoke(): MutableState<Boolean> = d_2.V(false, U_2.f)
}
