package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.v
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material3.f1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.d_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.a_2
import androidx.compose.ui.draw.f
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.node.g_2
import icons.AppIcons
import outline.ComposerOutlines
import ru.bradenix.trainer.coreui.composables.Theme
import shapes.AppShapes

/**
 * Sheet content that fills the width with a row holding one dismiss button, which hides the sheet
 * by clearing the shared flag.
 */
internal class ReportSentSheetContent(
    private val showReportSentDelegate: MutableState<Boolean>,
) : (v, Composer, Int) -> Unit {
    override fun invoke(
        `$this$SimpleSheet`: v,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // Skips the content when nothing changed and the composer allows it
        if ((`$changed` and 0x51) == 0x10) {
            val skippingComposer = `$composer` as ComposerImpl
            if (skippingComposer.D()) {
                skippingComposer.T()
                return
            }
        }
        val modifier = Modifier
        val rowModifier = b_2.A(C0_2.f(modifier, 1f), 20f, 0f, 2)
        val verticalAlignment = androidx.compose.ui.b_2.k
        val horizontalArrangement = j_2.b
        val showReportSent = showReportSentDelegate

        // Row container
        val rowMeasurePolicy = x0_2.b(horizontalArrangement, verticalAlignment, `$composer`, 54)
        val composerImpl = `$composer` as ComposerImpl
        val rowKeyHash = composerImpl.P
        val rowLocalMap = composerImpl.m()
        val rowMaterialized = a_2.d(`$composer`, rowModifier)
        val nodeFactory = g_2.b
        composerImpl.e0()
        // A node is created on first composition and reused afterwards; the setters below must run
        // in both cases, in this order.
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.n0()
        }
        val setMeasurePolicy = g_2.g
        d_2.f0(setMeasurePolicy, `$composer`, rowMeasurePolicy)
        val setLocalMap = g_2.f
        d_2.f0(setLocalMap, `$composer`, rowLocalMap)
        val setKeyHash = g_2.j
        // The key hash is only written on insert or when it differs, which avoids a write on every
        // recomposition.
        if (composerImpl.O || composerImpl.P() != rowKeyHash) {
            ComposerOutlines.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        val setModifier = g_2.d
        d_2.f0(setModifier, `$composer`, rowMaterialized)

        // Clickable button that hides the sheet
        val clippedModifier = f.b(C0_2.q(modifier, 24f), AppShapes.buttonShape)
        val theme = Theme
        val themeStability = Theme.`$stable`
        val backgroundModifier = androidx.compose.foundation.f.f(
            clippedModifier,
            com.google.common.primitives.k_2.e(theme, `$composer`, themeStability, 0.2f),
            G_2.a_3,
        )
        // The dismiss action is remembered in a group keyed by this constant, so one instance
        // survives recompositions; changing the key drops the cached action.
        composerImpl.a0(-1509346845)
        var onDismiss = composerImpl.P()
        if (onDismiss === androidx.compose.runtime.j_2.a) {
            onDismiss = ReportSentDismissAction(showReportSent)
            composerImpl.k0(onDismiss)
        }
        @Suppress("UNCHECKED_CAST")
        val dismissAction = onDismiss as () -> Unit
        // Closes the remember group opened above; the start and end calls must stay paired.
        composerImpl.r(false)
        val clickableModifier = androidx.compose.foundation.f.l(backgroundModifier, false, null, dismissAction, 7)

        // Box holding the icon
        val boxMeasurePolicy = androidx.compose.foundation.layout.n_2.e(androidx.compose.ui.b_2.e, false)
        val boxKeyHash = composerImpl.P
        val boxLocalMap = composerImpl.m()
        val boxMaterialized = a_2.d(`$composer`, clickableModifier)
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.n0()
        }
        d_2.f0(setMeasurePolicy, `$composer`, boxMeasurePolicy)
        d_2.f0(setLocalMap, `$composer`, boxLocalMap)
        if (composerImpl.O || composerImpl.P() != boxKeyHash) {
            ComposerOutlines.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        d_2.f0(setModifier, `$composer`, boxMaterialized)
        f1_2.b(
            AppIcons.dismissIcon(),
            null,
            C0_2.q(modifier, 18f),
            com.google.common.primitives.k_2.e(theme, `$composer`, themeStability, 0.8f),
            `$composer`,
            432,
            0,
        )
        // The two closings end the box and then the row, the reverse of the order they were opened
        // in.
        composerImpl.r(true)
        composerImpl.r(true)
    }
}
