/*
 * Emits a column that is arranged from the top with its children centred horizontally. Its one
 * child is given scope.currentQuestion, the QuestionColumnTransition fade transform, and a content
 * lambda built from MinigameQuestionContent with the scroll state and the scope. The change-flag
 * arithmetic and the node setup follow the same pattern as ExcludeSolvedParamRow, extended to two
 * parameters.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.a_2
import androidx.compose.ui.node.g_2
import kotlin.jvm.internal.Lambda

internal object MinigameQuestionColumn : Lambda<Unit>(4), Function4<MinigameScope, ScrollState, Composer, Int, Unit> {

    override fun invoke(scope: MinigameScope, scrollState: ScrollState, composer: Composer, changed: Int) {
        // Scope bits sit under mask 14 and scroll-state bits under mask 112. Each set is filled
        // from composer f only when its own bits arrive as zero, giving 4 or 2 for the scope and
        // 32 or 16 for the scroll state.
        val c = changed or (if ((changed and 14) == 0) {
            if ((composer as o_2).f(scope)) 4 else 2
        } else changed)
        val composer2 = composer as o_2
        // With changed 0 and both f calls false, c becomes 18, and 18 masked with 731 is 18, not
        // 146, so the column is built. A changed of 146 keeps c at 146 and leaves the choice to
        // D().
        if (((if ((changed and 112) == 0) c or (if (composer2.f(scrollState)) 32 else 16) else c) and 731) == 146 &&
            composer2.D()) {
            composer2.T()
        } else {
            val modifierMatchParent = C0_2.d(Modifier, 1.0f)
            val measurePolicyColumn =
                t_2.a(Arrangement.Top, Alignment.CenterHorizontally, composer, 48)
            val compoundKeyHash = composer2.P
            val localMap = composer2.m()
            val materializedModifier = a_2.d(composer, modifierMatchParent)
            val uiBodyBlock = g_2.b
            val applier = composer2.a
            composer2.e0()
            if (composer2.O) {
                composer2.l(uiBodyBlock)
            } else {
                composer2.n0()
            }
            d_2.f0(g_2.g, composer, measurePolicyColumn)
            d_2.f0(g_2.f, composer, localMap)
            val uiBodyBlock2 =
                g_2.j
            if (composer2.O || composer2.P() != compoundKeyHash) {
                D4.a_2.B(compoundKeyHash, composer2, compoundKeyHash, uiBodyBlock2)
            }
            d_2.f0(
                g_2.d,
                composer,
                materializedModifier
            )
            androidx.compose.animation.d_2.b(
                scope.currentQuestion,
                null,
                QuestionColumnTransition,
                null,
                null,
                null,
                androidx.compose.runtime.internal.b_2.d(1256518385, composer, MinigameQuestionContent(scrollState, scope)),
                composer,
                1573248,
                58
            )
            composer2.r(true)
        }
    }
}
