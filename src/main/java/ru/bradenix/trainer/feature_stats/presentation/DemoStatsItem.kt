/*
 * Draws the demo panel of the Stats list as a composable lambda that takes a d_2 scope, the
 * composer and a changed mask. It builds a full-width column on the theme background with 16f
 * padding. The column holds a row with a leading element and the title, then a subtitle. Only when
 * isForTeams is false does it add a second subtitle and a full-width sign-in PrimaryButton. Every
 * e0() and a0() call on composerImpl is matched by an r() call in reverse order, so keep the
 * blocks balanced when moving lines.
 */
package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.foundation.f
import androidx.compose.foundation.layout.A0
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.lazy.d_2
import androidx.compose.material3.f1_2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.a_2
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.n_2
import androidx.compose.ui.node.g_2
import composition.CompositionHelpers
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_stats.R
import strings.StringResources

/**
 * Demo panel item of the Stats list: title, subtitle and, for students,
 * a sign-in button.
 */
internal class DemoStatsItem(
    private val component: StatsComponent,
) : (d_2, k_2, Int) -> Unit {
    override fun invoke(
        it: d_2,
        composer: k_2,
        changed: Int,
    ) {
        // Worked example: changed 0x10 masks to 0x10, so if composerImpl.D() is also true the item
        // calls T() and returns with nothing drawn. Changed 0x11 masks to 0x11 and always goes on
        // to draw.
        if ((changed and 0x51) == 0x10) {
            val composerImpl = composer as o_2
            if (composerImpl.D()) {
                composerImpl.T()
                return
            }
        }
        val modifierCompanion = n_2.a
        val fullWidth = C0_2.f(modifierCompanion, 1.0f)
        val stable = Theme.`$stable`
        // The colour is the theme background, applied over a modifier built from Theme and
        // fullWidth.
        val backgroundModifier = f.f(
            com.google.common.primitives.k_2.f(Theme, composer, stable, fullWidth),
            Theme.getColorScheme(composer, stable).getBackground_0d7_KjU(),
            G_2.a_3,
        )
        // The same 16f is used for the column padding and again in the C0_2.h call placed just
        // before the sign-in button.
        val padding = 16f
        val paddedModifier = b_2.y(backgroundModifier, padding)
        val component = component

        // Inlined Column layout
        val columnPolicy = t_2.a(j_2.c, androidx.compose.ui.b_2.m, composer, 0)
        val composerImpl = composer as o_2
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.m()
        val columnModifier = a_2.d(composer, paddedModifier)
        val constructor = g_2.b
        composerImpl.e0()
        // composerImpl.O chooses between l(constructor) and n0(). When O is true, the key hash
        // below is also written regardless of P().
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.n0()
        }
        val setMeasurePolicy = g_2.g
        androidx.compose.runtime.d_2.f0(setMeasurePolicy, composer, columnPolicy)
        val setLocals = g_2.f
        androidx.compose.runtime.d_2.f0(setLocals, composer, columnLocals)
        val setKeyHash = g_2.j
        // Skipped when O is false and P() still equals the hash captured before e0(), so an
        // unchanged hash is not written again.
        if (composerImpl.O || composerImpl.P() != columnKeyHash) {
            CompositionHelpers.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = g_2.d
        androidx.compose.runtime.d_2.f0(setModifier, composer, columnModifier)

        // Inlined Row layout
        val verticalAlignment = androidx.compose.ui.b_2.k
        // The row repeats the column's setup sequence but uses the unpadded base modifier.
        val rowPolicy = x0_2.b(j_2.a, verticalAlignment, composer, 48)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.m()
        val rowModifier = a_2.d(composer, modifierCompanion)
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.n0()
        }
        androidx.compose.runtime.d_2.f0(setMeasurePolicy, composer, rowPolicy)
        androidx.compose.runtime.d_2.f0(setLocals, composer, rowLocals)
        if (composerImpl.O || composerImpl.P() != rowKeyHash) {
            CompositionHelpers.setCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        androidx.compose.runtime.d_2.f0(setModifier, composer, rowModifier)
        val rowScope = A0.a
        f1_2.b(com.arkivanov.decompose.router.pages.a_2.A(), null, null, 0L, composer, 48, 12)
        b_2.e(composer, C0_2.u(modifierCompanion, 6f))
        // Team mode and student mode read different title strings, and the subtitle below is
        // switched the same way.
        val title = StringResources.stringResource(
            composer,
            if (component.isForTeams) R.string.stats_demo_team_title else R.string.stats_demo_student_title,
        )
        val titleStyle = Theme.getTypography(composer, stable).j
        // The title's modifier comes from rowScope, so this call must stay between the row's e0()
        // and r(true).
        v3_2.b(
            title, rowScope.a(modifierCompanion, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, titleStyle, composer, 0, 0, 65532,
        )
        // Matches the row's e0(), so the content that follows goes into the column below the row.
        composerImpl.r(true)

        b_2.e(composer, C0_2.h(modifierCompanion, 8f))
        val subtitle = StringResources.stringResource(
            composer,
            if (component.isForTeams) R.string.stats_demo_team_subtitle else R.string.stats_demo_student_subtitle,
        )
        val subtitleStyle = Theme.getTypography(composer, stable).k
        v3_2.b(
            subtitle, null, Theme.getColorScheme(composer, stable).getOutlineVariant_0d7_KjU(), 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530,
        )
        // The a0/r(false) pair wraps the student-only block and runs in both modes, so the calls
        // stay balanced whether the block is drawn or not.
        composerImpl.a0(670938216)
        if (!component.isForTeams) {
            b_2.e(composer, C0_2.h(modifierCompanion, 4f))
            val secondSubtitle = StringResources.stringResource(composer, R.string.stats_demo_student_subtitle2)
            val secondSubtitleStyle = Theme.getTypography(composer, stable).k
            v3_2.b(
                secondSubtitle, null, Theme.getColorScheme(composer, stable).getOutlineVariant_0d7_KjU(), 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, secondSubtitleStyle, composer, 0, 0, 65530,
            )
            b_2.e(composer, C0_2.h(modifierCompanion, padding))
            // A tap runs AuthorizeFromDemoAction, which sends StatsEvent.Authorize to the
            // component this item holds.
            PrimaryButton(
                StringResources.stringResource(composer, R.string.stats_sign_in_button),
                AuthorizeFromDemoAction(component),
                C0_2.f(modifierCompanion, 1.0f),
                false,
                false,
                null,
                null,
                null,
                null,
                composer,
                384,
                504,
            )
        }
        composerImpl.r(false)
        // Closes the column opened at the top and must come after r(false).
        composerImpl.r(true)
    }
}
