/*
 * Holds five composable lambdas for the detailed subject statistics content. lambda_4 emits a
 * section title, TasksCompletionInfo and an ExpandableItem_lmFMXvc. The two content arguments of
 * that ExpandableItem_lmFMXvc are this object's own lambda_2 and lambda_3. lambda_5 builds one row
 * node around a single e2.c call, and lambda_1 passes one icon to f1_2.b. Each lambda first tests
 * its changed mask and returns early after T() when D() is true.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.e2
import androidx.compose.material3.f1_2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.d_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.g_2
import ru.bradenix.trainer.coreui.composables.ExpandableItem_lmFMXvc
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_stats.R

object `ComposableSingletons$DetailedSubjectStatsInfoContentKt` {

    /**
     * Skips only when (changed and 0xb) equals 2, meaning that of bits 0, 1 and 3 only bit 1 is
     * set, and D() is true. Otherwise it passes n6.d_2.Y() to f1_2.b with flags 48 and 12.
     */
    internal var lambda_1: (Composer, Int) -> Unit = a_2(186318718, content@{ composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.D()) {
                composerImpl.T()
                return@content
            }
        }
        f1_2.b(n6.d_2.Y(), null, null, 0L, composer, 48, 12)
    }, false)

    /**
     * Same test and arguments as the calendar singletons' hint titles, with the stats_hint_title
     * string.
     */
    internal var lambda_2: (RowScope, Boolean, Composer, Int) -> Unit = a_2(-619533067, content@{ _: RowScope, _: Boolean, composer: Composer, changed: Int ->
        if ((changed and 0x281) == 128) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.D()) {
                composerImpl.T()
                return@content
            }
        }
        val title = n3.a_2.I(composer, R.string.stats_hint_title)
        val titleStyle = Theme.getTypography(composer, Theme.`$stable`).j
        val letterSpacing = kotlin.reflect.x.W(0)
        v3_2.b(title, b_2.C(Modifier, 8f, 0f, 0f, 0f, 14), 0L, 0L, null, null, null, letterSpacing, null, null, 0L, 0, false, 0, 0,
                null, titleStyle, composer, 12582960, 0, 65404)
    }, false)

    /**
     * Emits stats_hint_detailed_subtitle and then stats_hint_subtitle2. Both use horizontalPadding
     * on both sides, bottomPadding 8f, typography k and outlineVariant color.
     */
    internal var lambda_3: (ColumnScope, Boolean, Composer, Int) -> Unit = a_2(-2078468868, content@{ _: ColumnScope, _: Boolean, composer: Composer, changed: Int ->
        if ((changed and 0x281) == 128) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.D()) {
                composerImpl.T()
                return@content
            }
        }
        val subtitle = n3.a_2.I(composer, R.string.stats_hint_detailed_subtitle)
        val stable = Theme.`$stable`
        val subtitleStyle = Theme.getTypography(composer, stable).k
        val subtitleColor = Theme.getColorScheme(composer, stable).getOutlineVariant_0d7_KjU()
        val horizontalPadding = 16f
        val bottomPadding = 8f
        v3_2.b(subtitle, b_2.C(Modifier, horizontalPadding, 0f, horizontalPadding, bottomPadding, 2), subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, subtitleStyle, composer, 48, 0, 65528)
        val secondSubtitle = n3.a_2.I(composer, R.string.stats_hint_subtitle2)
        val secondSubtitleStyle = Theme.getTypography(composer, stable).k
        val secondSubtitleColor = Theme.getColorScheme(composer, stable).getOutlineVariant_0d7_KjU()
        v3_2.b(secondSubtitle, b_2.C(Modifier, horizontalPadding, 0f, horizontalPadding, bottomPadding, 2), secondSubtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, secondSubtitleStyle, composer, 48, 0, 65528)
    }, false)

    internal var lambda_4: (LazyItemScope, Composer, Int) -> Unit = a_2(-1354698768, content@{ _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16) {
            // 0x51 keeps bits 0, 4 and 6. Only the value 16 (bit 4 alone), together with D() being
            // true, skips the item.
            val composerImpl = composer as ComposerImpl
            if (composerImpl.D()) {
                composerImpl.T()
                return@content
            }
        }
        val title = n3.a_2.I(composer, R.string.stats_detailed_subjects_activity)
        val stable = Theme.`$stable`
        v3_2.b(title, null, Theme.getColorScheme(composer, stable).getOnBackground_0d7_KjU(), 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, Theme.getTypography(composer, stable).f, composer, 0, 0, 65530)
        // sectionSpacing sets both gaps around TasksCompletionInfo, so they stay equal. The gap
        // after the hint is a separate 12f.
        val sectionSpacing = 16f
        b_2.e(composer, C0_2.h(Modifier, sectionSpacing))
        TasksCompletionInfo(composer, 0)
        b_2.e(composer, C0_2.h(Modifier, sectionSpacing))
        val hintPadding = b_2.d(0f, 0f, 0f, 8f, 7)
        val hintModifier = C0_2.f(Modifier, 1f)
        // lambda_2 and lambda_3 are read from this object each time this runs, so reassigning
        // those vars changes the hint. The flags passed are 100666806 and 240.
        ExpandableItem_lmFMXvc(hintModifier, lambda_2,
                lambda_3, true, null, null, null, 0L, hintPadding, composer, 100666806, 240)
        b_2.e(composer, C0_2.h(Modifier, 12f))
    }, false)

    internal var lambda_5: (LazyItemScope, Composer, Int) -> Unit = a_2(-1041623307, content@{ _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.D()) {
                composerImpl.T()
                return@content
            }
        }
        // Builds one node with the same start sequence as the calendar counter's column. It
        // captures P and m(), starts with e0, and creates through l or calls n0 depending on O. It
        // then applies policy, locals, key hash and modifier.
        val rowModifier = C0_2.f(Modifier, 1f)
        val rowPolicy = x0_2.b(j_2.e, androidx.compose.ui.b_2.j, composer, 6)
        val composerImpl = composer as ComposerImpl
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a_2.d(composer, rowModifier)
        val nodeFactory = g_2.b
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.n0()
        }
        d_2.f0(g_2.g, composer, rowPolicy)
        d_2.f0(g_2.f, composer, rowLocals)
        val setKeyHash = g_2.j
        if (composerImpl.O || composerImpl.P() != rowKeyHash) {
            D4.a_2.B(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        d_2.f0(g_2.d, composer, materializedModifier)
        // e2.c is the only call inside the row. The single r(true) after it pairs with the one e0
        // above.
        e2.c(0f, 1, 0, 15, 0L, 0L, composer, null)
        composerImpl.r(true)
    }, false)
}
