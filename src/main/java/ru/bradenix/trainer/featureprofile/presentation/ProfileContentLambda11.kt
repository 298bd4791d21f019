/*
 * Builds a modifier chain from Modifier through C0_2, a RoundedCornerShapes.rounded(16) clip and
 * the theme's onBackground color. It then opens one reusable layout node holding the
 * snackbar_success drawable and the profile_changes_saved text, drawn in the theme's background
 * color with typography k. The measure policy, locals, key hash and modifier are written into the
 * node before any child is composed. r(true) follows the children to finish the node begun at
 * startReusableNode.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material3.T2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.f
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.node.g_2
import helpers.CompositionKeyHelper
import resources.StringResources
import shapes.RoundedCornerShapes
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featureprofile.R

internal object ProfileContentLambda11 : Function3<T2, Composer, Int, Unit> {
    override fun invoke(data: T2, composer: Composer, changed: Int) {
        // 81 masks the flag bits for the T2 parameter together with the low bit. Only a result of
        // exactly 16 lets a skipping composer return early.
        if ((changed and 81) == 16) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val sized = C0_2.f(C0_2.h(Modifier, 56f), 1.0f)
        // The same 16 is used both as the corner size of the clip shape and as the second argument
        // to b_2.y. Editing it changes both.
        val cornerSize = 16f
        val clipped = f.b(sized, RoundedCornerShapes.rounded(cornerSize))
        val modifier = b_2.y(
            androidx.compose.foundation.f.f(
                clipped,
                Theme.getColorScheme(composer, Theme.`$stable`).onBackground,
                G_2.a_3
            ),
            cornerSize
        )
        val verticalAlignment = androidx.compose.ui.b_2.k
        val measurePolicy = x0_2.b(j_2.a, verticalAlignment, composer, 48)
        val composerImpl = composer as ComposerImpl
        // The compound key hash is read before the node starts, so it can be compared with the
        // remembered value further down.
        val compoundKeyHash = composerImpl.P
        // The locals map and the materialized modifier are captured at the current position,
        // before startReusableNode.
        val localMap = composerImpl.m()
        val materialized = androidx.compose.ui.a_2.d(composer, modifier)
        // Emits the row layout node and applies its measure policy, locals and modifier
        val factory = g_2.b
        val applier = composerImpl.a
        composerImpl.startReusableNode()
        // On the first composition a new node is built from factory. On later compositions the
        // existing node is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        androidx.compose.runtime.d_2.f0(g_2.g, composer, measurePolicy)
        androidx.compose.runtime.d_2.f0(g_2.f, composer, localMap)
        val setCompositeKeyHash = g_2.j
        // The hash is written when inserting or when the remembered value differs from it. For
        // example, a stored 5 against a current 7 triggers the write, while an equal pair is left
        // alone.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
            CompositionKeyHelper.setCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.d_2.f0(g_2.d, composer, materialized)
        androidx.compose.foundation.f.c(com.google.firebase.b_2.B(composer, ru.bradenix.trainer.core_ui.R.drawable.snackbar_success), null, b_2.v(f.i(C0_2.q(Modifier, 36f), 1.5f, 1.5f), -4f, 2f), null, null, 0.0f, null, composer, 440, 120)
        val text = StringResources.stringResource(composer, R.string.profile_changes_saved)
        val textStyle = Theme.getTypography(composer, Theme.`$stable`).k
        v3_2.b(text, null, Theme.getColorScheme(composer, Theme.`$stable`).background, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530)
        // This closes the node, so every child call must stay above it.
        composerImpl.r(true)
    }
}
