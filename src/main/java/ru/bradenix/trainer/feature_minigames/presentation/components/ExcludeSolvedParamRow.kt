/*
 * Emits the row for the exclude-solved parameter: a row node holding a text built from the
 * minigame_param_exclude_solved resource and an EnhancedCheckbox. A single
 * ToggleExcludeSolvedAction built from the scope goes into the row's modifier chain and, wrapped
 * in ExcludeSolvedToggleCallback, into the checkbox, so both paths flip the same parameter. The
 * checkbox state is read from scope.params each time the body runs.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.foundation.layout.A0
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.a_2
import androidx.compose.ui.draw.f
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.node.g_2
import kotlin.jvm.internal.Lambda
import r.h_2
import ru.bradenix.trainer.coreui.composables.EnhancedCheckboxKt
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_minigames.R

internal object ExcludeSolvedParamRow : Lambda<Unit>(3), Function3<MinigameParamsScope, Composer, Int, Unit> {

    override fun invoke(scope: MinigameParamsScope, composer: Composer, changed: Int) {
        // When the bits under mask 14 of changed are all zero, they are filled from composer.f on
        // the scope, giving 4 if it returns true and 2 otherwise; in any other case changed is
        // kept as it is.
        val c = changed or (if ((changed and 14) == 0) {
            if ((composer as o_2).f(scope)) 4 else 2
        } else changed)
        val composer2 = composer as o_2
        // composer2.D() decides between T() and the body only when c masked with 91 is exactly 18.
        // A changed of 0 gives c as 2 or 4, so the row is always built; a changed of 18 keeps c at
        // 18 and leaves the choice to D().
        if ((c and 91) == 18 &&
            composer2.D()) {
            composer2.T()
        } else {
            val toggleExcludeSolved = ToggleExcludeSolvedAction(scope)
            // The same 16f goes into the row's modifier chain and into the label's value argument,
            // so the row and the label use equal spacing.
            val spacing = 16f
            val rowModifier = b_2.y(
                androidx.compose.foundation.f.l(
                    androidx.compose.foundation.f.f(
                        f.b(Modifier, h_2.c(spacing)),
                        Theme.getColorScheme(composer, Theme.`$stable`).background,
                        G_2.a_3
                    ),
                    false,
                    null,
                    toggleExcludeSolved,
                    7
                ),
                spacing
            )
            val measurePolicyRow =
                x0_2.b(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val compoundKeyHash = composer2.P
            val localMap = composer2.m()
            val materializedModifier = a_2.d(composer, rowModifier)
            val uiBodyBlock = g_2.b
            val applier = composer2.a
            composer2.e0()
            // composer2.O picks between l(uiBodyBlock) and n0(); the measure policy, local map and
            // modifier are written in either case.
            if (composer2.O) {
                composer2.l(uiBodyBlock)
            } else {
                composer2.n0()
            }
            d_2.f0(g_2.g, composer, measurePolicyRow)
            d_2.f0(g_2.f, composer, localMap)
            val uiBodyBlock2 =
                g_2.j
            // D4.a_2.B runs with the stored hash only when O is true or P() no longer equals the
            // hash read at the start of the row.
            if (composer2.O || composer2.P() != compoundKeyHash) {
                D4.a_2.B(compoundKeyHash, composer2, compoundKeyHash, uiBodyBlock2)
            }
            d_2.f0(
                g_2.d,
                composer,
                materializedModifier
            )
            v3_2.b(
                n3.a_2.I(composer, R.string.minigame_param_exclude_solved),
                b_2.C(A0.a.a(Modifier, 1.0f, true), 0.0f, 0.0f, spacing, 0.0f, 11),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                Theme.getTypography(composer, Theme.`$stable`).j,
                composer,
                0,
                0,
                65532
            )
            // This is recomputed each time the body runs, so the box shows whatever scope.params
            // holds at that moment.
            val checked = GameParam.ExcludeSolved in scope.params
            // remembered checkbox callback, recreated when the toggle action changes
            composer2.a0(-1722882423)
            val toggleChanged = composer2.f(toggleExcludeSolved)
            var onCheckedChange = composer2.P()
            // A new ExcludeSolvedToggleCallback is built and stored with k0 when f reports a
            // change for the toggle or the slot still holds Composer.Empty; otherwise the stored
            // callback is reused.
            if (toggleChanged || onCheckedChange == Composer.Empty) {
                onCheckedChange = ExcludeSolvedToggleCallback(toggleExcludeSolved)
                composer2.k0(onCheckedChange)
            }
            composer2.r(false)
            EnhancedCheckboxKt.EnhancedCheckbox_c_RVSQo(
                checked,
                onCheckedChange as (Boolean) -> Unit,
                null,
                0.0f,
                0.0f,
                0L,
                0L,
                0L,
                null,
                false,
                composer,
                0,
                1020
            )
            // The label and the checkbox are both emitted between the e0 call and this final
            // r(true).
            composer2.r(true)
        }
    }
}
