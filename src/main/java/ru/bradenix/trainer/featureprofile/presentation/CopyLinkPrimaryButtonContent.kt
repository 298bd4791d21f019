/*
 * Emits the row content of the copy-link primary button. The row is built in this order: the
 * ic_link drawable from the core UI resources, an 8f element built from Modifier, then the
 * profile_copy_web label styled by the theme typography. The object is a singleton with no fields,
 * so each call depends only on the composer and the changed bits.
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
import n6.d_2
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featureprofile.R

internal object CopyLinkPrimaryButtonContent : Function3<RowScope, Composer?, Int, Unit> {

    override fun invoke(
        rowScope: RowScope,
        composer: Composer?,
        changed: Int
    ) {
        // Skip the content when none of its inputs changed.
        if ((changed and 81) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            // The drawable is resolved first, so the icon comes before the gap and the label.
            f1_2.b(d_2.j0(ru.bradenix.trainer.core_ui.R.drawable.ic_link, composer, 8), null, null, 0L, composer, 48, 12)
            b_2.e(composer, C0_2.u(Modifier, 8f))
            v3_2.b(
                a_2.I(composer, R.string.profile_copy_web), null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, Theme.getTypography(composer, Theme.`$stable`).j, composer, 0, 0, 65534
            )
        }
    }
}
