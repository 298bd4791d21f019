/*
 * Picture slot content that never reads its two coil.compose arguments. It always passes
 * OutlineIcons.placeholder() to f1_2.b, tinted with the theme's outlineVariant color and given a
 * modifier built from C0_2.d(1.0) and f.i(1.1, 1.1).
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.layout.C0_2
import androidx.compose.material3.f1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.f
import coil.compose.D_2
import coil.compose.e_2
import ru.bradenix.trainer.coreui.composables.Theme
import vectoricons.OutlineIcons

internal object ProfileContentLambda13 : Function4<D_2, e_2, Composer, Int, Unit> {
    override fun invoke(pictureScope: D_2, state: e_2, composer: Composer, changed: Int) {
        // 641 masks three flag groups. Only an exact 128 with a skipping composer returns early.
        // For example, 129, with the low bit set, stays 129 after masking and redraws the
        // placeholder.
        if ((changed and 641) == 128) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val icon = OutlineIcons.placeholder()
        val tint = Theme.getColorScheme(composer, Theme.`$stable`).outlineVariant
        f1_2.b(
            icon,
            null,
            f.i(C0_2.d(Modifier, 1.0f), 1.1f, 1.1f),
            tint, composer, 432, 0
        )
    }
}
