package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.material3.f1_2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.a_2
import androidx.compose.ui.draw.f
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.graphics.x
import androidx.compose.ui.n_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.text.font.v
import composition.CompositionHelpers
import flow.FlowStates
import painters.PainterResources
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.StrikeGradient
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_stats.R as StatsR
import shapes.Shapes
import strings.StringResources

/**
 * Strike-days indicator in the TopAppBar actions of the Stats screen.
 * Tap opens the strike details. Hidden in team mode, slot mode and
 * standalone mode.
 */
internal class StrikeDaysTopBar(
    private val component: StatsComponent,
) : (z0_2, k_2, Int) -> Unit {
    /**
     * The collected state is read as a Number and truncated to Int, so any numeric flow value is
     * accepted.
     */
    private fun strikeDayCount(state: U0_2): Int = (state.value as Number).toInt()

    override fun invoke(
        it: z0_2,
        composer: k_2,
        changed: Int,
    ) {
        // Skips recomposition only when the changed bits report stable, unchanged inputs and the
        // composer permits skipping.
        if ((changed and 0x51) == 0x10) {
            val composerImpl = composer as o_2
            if (composerImpl.D()) {
                composerImpl.T()
                return
            }
        }
        // This condition is the exact negation of the one in StatsInfoSlot, so the strike chip and
        // the back icon never show together.
        if (!component.isForTeams && !component.isSlot && !component.isStandalone) {
            val strikeDays = FlowStates.collectState(component.strikeDays, composer)
            val modifierCompanion = n_2.a
            val spacing = 8f
            // Pads the end edge only, by the same spacing used as the row's vertical padding.
            val paddedModifier = b_2.C(modifierCompanion, 0.0f, 0.0f, spacing, 0.0f, 11)
            val shape = Shapes.chipShape
            // Clipping comes before the background and border so both follow the chip shape.
            val clippedModifier = f.b(paddedModifier, shape)
            val stable = Theme.`$stable`
            val backgroundModifier = androidx.compose.foundation.f.f(
                clippedModifier,
                Theme.getColorScheme(composer, stable).getBackground_0d7_KjU(),
                G_2.a_3,
            )
            val borderWidth = 2f
            // Horizontal padding of 12 and vertical of 8 are applied inside the clickable border,
            // so taps land on the padded area too.
            val rowModifier = b_2.z(
                androidx.compose.foundation.f.l(
                    androidx.compose.foundation.f.i(
                        backgroundModifier,
                        borderWidth,
                        StrikeGradient(strikeDayCount(strikeDays) > 0),
                        shape,
                    ),
                    false,
                    null,
                    OpenStrikeDetailsAction(component),
                    7,
                ),
                12f,
                spacing,
            )

            // Inlined Row layout
            val verticalAlignment = androidx.compose.ui.b_2.k
            val rowPolicy = x0_2.b(j_2.a, verticalAlignment, composer, 48)
            val composerImpl = composer as o_2
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = a_2.d(composer, rowModifier)
            val constructor = g_2.b
            composerImpl.e0()
            // When inserting, a new layout node is created; otherwise the existing node is reused.
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.n0()
            }
            d_2.f0(g_2.g, composer, rowPolicy)
            d_2.f0(g_2.f, composer, localMap)
            val setKeyHash = g_2.j
            // The key hash is written on insert or when it no longer matches the stored one.
            if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                CompositionHelpers.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            d_2.f0(g_2.d, composer, materializedModifier)

            f1_2.b(
                PainterResources.painterResource(
                    if (strikeDayCount(strikeDays) > 0) R.drawable.ic_fire else R.drawable.ic_fire_gray,
                    composer,
                    8,
                ),
                null,
                null,
                x.j,
                composer,
                3120,
                4,
            )
            b_2.e(composer, C0_2.u(modifierCompanion, 6f))
            val pluralRes = StatsR.plurals.stats_strike_days
            val quantity = strikeDayCount(strikeDays)
            // The count is both the plural quantity and the format argument, so 0 picks the zero
            // or other form and prints 0.
            val text = StringResources.pluralString(
                pluralRes,
                arrayOf<Any>(strikeDayCount(strikeDays)),
                composer,
                quantity,
            )
            val fontWeight = v.k
            val textColor: Long
            // Each branch opens its own group with a distinct key, so switching color does not
            // confuse slot positions.
            if (strikeDayCount(strikeDays) > 0) {
                composerImpl.a0(1074534563)
                textColor = Theme.getColorScheme(composer, stable).getOnBackground_0d7_KjU()
                composerImpl.r(false)
            } else {
                composerImpl.a0(1074537125)
                textColor = Theme.getColorScheme(composer, stable).getOutlineVariant_0d7_KjU()
                composerImpl.r(false)
            }
            v3_2.b(
                text, null, textColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131034,
            )
            // A trailing spacer as wide as the border keeps the text off the right edge.
            b_2.e(composer, C0_2.u(modifierCompanion, borderWidth))
            // Closes the node opened by the Row setup above.
            composerImpl.r(true)
        }
    }
}
