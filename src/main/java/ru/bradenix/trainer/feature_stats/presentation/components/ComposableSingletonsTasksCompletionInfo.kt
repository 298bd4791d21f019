/*
 * Holds one composable lambda that emits three text labels in a FlowRowScope, for the correct,
 * semicorrect and incorrect colors of Theme in that order. Each label takes its text color from a
 * Theme getter. The same getter, combined through x.c with a 0.16f factor, supplies its
 * background. Two gaps of chipPadding separate the labels. The lambda returns early only when the
 * mask test passes and D() is true.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import androidx.compose.foundation.f
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.b_2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.x
import androidx.compose.ui.text.font.FontWeight
import r.h_2
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_stats.R

object `ComposableSingletons$TasksCompletionInfoKt` {

    // Correct, semicorrect and incorrect chips, each on a tinted rounded background
    internal var lambda_1: (FlowRowScope, Composer, Int) -> Unit = a_2(820198494, content@{ _: FlowRowScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16) {
            // 0x51 keeps bits 0, 4 and 6, and 16 means bit 4 alone is set.
            val composerImpl = composer as ComposerImpl
            if (composerImpl.D()) {
                composerImpl.T()
                return@content
            }
        }
        val stable = Theme.`$stable`
        val correctBackground = x.c(0.16f, Theme.getColorScheme(composer, stable).getCorrect_0d7_KjU())
        // chipPadding feeds h_2.c, the first padding argument of b_2.z and both gaps, so one
        // change alters all of them. verticalPadding 4f only reaches b_2.z.
        val chipPadding = 8f
        val correctChip = f.f(Modifier, correctBackground, h_2.c(chipPadding))
        val verticalPadding = 4f
        val correctModifier = b_2.z(correctChip, chipPadding, verticalPadding)
        val correctTitle = n3.a_2.I(composer, R.string.stats_correct_title)
        val correctColor = Theme.getColorScheme(composer, stable).getCorrect_0d7_KjU()
        val fontWeight = FontWeight.k
        // All three labels share fontWeight FontWeight.k and flag mask 196608 (0x30000).
        v3_2.b(correctTitle, correctModifier, correctColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608,
                0, 131032)
        b_2.e(composer, C0_2.u(Modifier, chipPadding))
        // Built inline the same way as correctModifier, differing only in the semicorrect color.
        val semicorrectModifier = b_2.z(f.f(Modifier, x.c(0.16f, Theme.getColorScheme(composer, stable).getSemicorrect_0d7_KjU()), h_2.c(chipPadding)), chipPadding, verticalPadding)
        v3_2.b(n3.a_2.I(composer, R.string.stats_semicorrect_title), semicorrectModifier,
                Theme.getColorScheme(composer, stable).getSemicorrect_0d7_KjU(), 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 196608, 0, 131032)
        b_2.e(composer, C0_2.u(Modifier, chipPadding))
        // Built inline like the other two, with the incorrect color for both background and text.
        val incorrectModifier = b_2.z(f.f(Modifier, x.c(0.16f, Theme.getColorScheme(composer, stable).getIncorrect_0d7_KjU()), h_2.c(chipPadding)), chipPadding, verticalPadding)
        v3_2.b(n3.a_2.I(composer, R.string.stats_incorrect_title), incorrectModifier, Theme.getColorScheme(composer, stable).getIncorrect_0d7_KjU(),
                0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131032)
    }, false)
}
