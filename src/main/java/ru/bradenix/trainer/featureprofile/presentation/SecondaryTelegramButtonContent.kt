/*
 * Emits the secondary Telegram button row with the label first. The row holds the profile_tg_add
 * text in the theme typography, then an 8f element built from Modifier, then the Telegram icon
 * from the core UI icon set. The object has no state, so the output depends only on the composer
 * and the skip check.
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
import n3.a_2
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.icons.Telegram
import ru.bradenix.trainer.featureprofile.R

internal object SecondaryTelegramButtonContent : Function3<RowScope, Composer?, Int, Unit> {

    override fun invoke(
        rowScope: RowScope,
        composer: Composer?,
        changed: Int
    ) {
        // Skip the content when none of its inputs changed.
        if ((changed and 81) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            v3_2.b(
                a_2.I(composer, R.string.profile_tg_add), null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, Theme.getTypography(composer, Theme.`$stable`).j, composer, 0, 0, 65534
            )
            b_2.e(composer, C0_2.u(Modifier, 8f))
            // The icon follows the text here, unlike the copy-link and share rows, so the Telegram
            // mark trails the label.
            f1_2.b(ru.bradenix.trainer.coreui.icons.Telegram, null, null, 0L, composer, 48, 12)
        }
    }
}
