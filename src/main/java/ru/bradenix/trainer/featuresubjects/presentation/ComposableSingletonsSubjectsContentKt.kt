package ru.bradenix.trainer.featuresubjects.presentation

import R5.p_2

import androidx.compose.animation.f
import androidx.compose.foundation.layout.A0
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.v
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material3.f1_2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.graphics.x
import androidx.compose.ui.layout.h_2
import androidx.compose.ui.n_2
import androidx.compose.ui.node.g_2

import coil.compose.D_2
import coil.compose.e_2

import n6.l_2

import z3.c_2

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuresubjects.R

/** Singleton composable lambdas shared by the subjects screen content. */
object ComposableSingletonsSubjectsContentKt {

    // Empty sheet content
    internal val lambda_1: p_2<*, *, *, *, *> = a_2(
        1354255010,
        { sheetScope: v, it: R5.o_2<*, *, *, *>, composer: k_2, changed: Int ->
            if ((changed and 0x281) == 128) {
                // Skip path: when no input changed and the composer allows skipping, the body is
                // left out.
                val composerImpl = composer as o_2
                if (composerImpl.D()) {
                    composerImpl.T()
                }
            }
        },
        false
    )

    // Placeholder icon shown by the picture
    internal val lambda_2: p_2<*, *, *, *, *> = a_2(
        -310855834,
        lambda@{ pictureScope: D_2, it: e_2, composer: k_2, changed: Int ->
            // Skip when the composer allows it and nothing changed
            if ((changed and 0x281) == 128) {
                // Without this early return the icon would be emitted again on a skipped
                // recomposition.
                val composerImpl = composer as o_2
                if (composerImpl.D()) {
                    composerImpl.T()
                    return@lambda
                }
            }
            val icon = c_2.A()
            val tint = x.d
            // The icon fills the whole size of the picture slot and is tinted with the shared
            // color.
            f1_2.b(icon, null, C0_2.d(n_2.a, 1.0f), tint, composer, 3504, 0)
        },
        false
    )

    // Card with the trained tasks count
    internal val lambda_3: p_2<*, *, *, *, *> = a_2(
        -217912774,
        { contentScope: f, trainedCount: Int, composer: k_2, changed: Int ->
            val modifier = n_2.a
            // Used both as the column padding and as the size of the title icon, so the two stay
            // aligned.
            val spacing = 16f
            val paddedModifier = b_2.y(modifier, spacing)
            val columnPolicy = t_2.a(j_2.e, androidx.compose.ui.b_2.m, composer, 6)
            val composerImpl = composer as o_2

            // Column node
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnModifier = androidx.compose.ui.a_2.d(composer, paddedModifier)
            val nodeConstructor = g_2.b
            composerImpl.e0()
            // A new node is built only while inserting; otherwise the existing node is reused.
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = g_2.g
            d_2.f0(setMeasurePolicy, composer, columnPolicy)
            val setLocals = g_2.f
            d_2.f0(setLocals, composer, columnLocals)
            val setCompositeHash = g_2.j
            // The composite hash is written only on insert or when it differs, which avoids
            // redundant updates.
            if (composerImpl.O || composerImpl.P() != columnHash) {
                D4.a_2.B(columnHash, composerImpl, columnHash, setCompositeHash)
            }
            val setModifier = g_2.d
            d_2.f0(setModifier, composer, columnModifier)

            // Title row node
            val rowArrangement = j_2.a
            val titleRowPolicy = x0_2.b(rowArrangement, androidx.compose.ui.b_2.j, composer, 0)
            val titleRowHash = composerImpl.P
            val titleRowLocals = composerImpl.m()
            val titleRowModifier = androidx.compose.ui.a_2.d(composer, modifier)
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            d_2.f0(setMeasurePolicy, composer, titleRowPolicy)
            d_2.f0(setLocals, composer, titleRowLocals)
            if (composerImpl.O || composerImpl.P() != titleRowHash) {
                D4.a_2.B(titleRowHash, composerImpl, titleRowHash, setCompositeHash)
            }
            d_2.f0(setModifier, composer, titleRowModifier)

            // Weight 1 with fill lets the title take the remaining width and pushes the icon to
            // the end.
            val rowScope = A0.a
            val title = n3.a_2.I(composer, R.string.subjects_trained_tasks_count)
            val color = x.d
            val themeChanged = Theme.`$stable`
            val titleStyle = Theme.getTypography(composer, themeChanged).k
            v3_2.b(
                title, rowScope.a(modifier, 1.0f, true), color, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, titleStyle, composer, 384, 0, 65528
            )
            f1_2.b(l_2.v(), null, C0_2.q(modifier, spacing), color, composer, 3504, 0)
            // Closes the title row node opened above; each r(true) must match one e0() or the node
            // tree breaks.
            composerImpl.r(true)

            // 12-unit gap between the title row and the count row.
            b_2.e(composer, C0_2.h(modifier, 12f))

            // Count row node
            val countRowPolicy = x0_2.b(rowArrangement, androidx.compose.ui.b_2.l, composer, 48)
            val countRowHash = composerImpl.P
            val countRowLocals = composerImpl.m()
            val countRowModifier = androidx.compose.ui.a_2.d(composer, modifier)
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            d_2.f0(setMeasurePolicy, composer, countRowPolicy)
            d_2.f0(setLocals, composer, countRowLocals)
            if (composerImpl.O || composerImpl.P() != countRowHash) {
                D4.a_2.B(countRowHash, composerImpl, countRowHash, setCompositeHash)
            }
            d_2.f0(setModifier, composer, countRowModifier)

            f1_2.b(
                n6.d_2.j0(ru.bradenix.trainer.core_ui.R.drawable.ic_tasks, composer, 8), null,
                C0_2.q(b_2.A(modifier, 0.0f, 4f, 1), 20f), color, composer, 3504, 0
            )
            b_2.e(composer, C0_2.u(modifier, 8f))
            v3_2.b(
                trainedCount.toString(), null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, Theme.getTypography(composer, themeChanged).e, composer, 384, 0, 65530
            )
            // The first call closes the count row and the second closes the column.
            composerImpl.r(true)
            composerImpl.r(true)
        },
        false
    )

    // Done mark or empty circle
    internal val lambda_4: p_2<*, *, *, *, *> = a_2(
        -297046751,
        { contentScope: f, isDone: Boolean, composer: k_2, changed: Int ->
            val modifier = n_2.a
            // Each branch opens its own group under a distinct key, so switching isDone swaps
            // content instead of mixing slots.
            if (isDone) {
                val composerImpl = composer as o_2
                composerImpl.a0(-1044594503)
                // Green done icon at 24 units, the same size as the empty circle, so the layout
                // does not shift.
                androidx.compose.foundation.f.c(
                    com.google.firebase.b_2.B(composerImpl, ru.bradenix.trainer.core_ui.R.drawable.ic_done_green),
                    null, C0_2.q(modifier, 24f), null, h_2.g, 0.0f, null, composerImpl, 25016, 104
                )
                composerImpl.r(false)
            } else {
                val composerImpl = composer as o_2
                composerImpl.a0(-1044297678)
                // Empty 24-unit box with a 1.5-unit border drawn in the shared color as an
                // outlined circle.
                androidx.compose.foundation.layout.n_2.a(
                    androidx.compose.foundation.f.h(C0_2.q(modifier, 24f), 1.5f, x.d, r.h_2.a),
                    composerImpl, 0
                )
                composerImpl.r(false)
            }
        },
        false
    )
}
