/*
 * Row content that passes the profile_authorize string to v3_2.b in the theme's primary color with
 * typography j. It then calls b_2.e with a C0_2.u(8) modifier, and finally passes
 * IconLibrary.trailingIcon() to f1_2.b, tinted primary with a C0_2.q(16) modifier.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.b_2
import androidx.compose.material3.f1_2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import icons.IconLibrary
import resources.StringResources
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featureprofile.R

internal object ProfileContentLambda15 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // The value 16 after masking with 81 is the only case that can skip. Any other result,
        // such as 17 with the low bit set, recomposes the row.
        if ((changed and 81) == 16) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val text = StringResources.stringResource(composer, R.string.profile_authorize)
        val textStyle = Theme.getTypography(composer, Theme.`$stable`).j
        v3_2.b(text, null, Theme.getColorScheme(composer, Theme.`$stable`).primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530)
        // Swapping this call with the text or icon call changes where that element sits between
        // them.
        b_2.e(composer, C0_2.u(Modifier, 8f))
        // The tint is read from Theme again, so the icon and text both follow the current primary
        // color.
        f1_2.b(IconLibrary.trailingIcon(), null, C0_2.q(Modifier, 16f), Theme.getColorScheme(composer, Theme.`$stable`).primary, composer, 432, 0)
    }
}
