/*
 * Emits the night-mode setting row in this order: a 20f element, CustomIcons.Theme, another 20f
 * element, the profile_setting_night_mode label, a 16f element, and finally an element weighted 1f
 * from rowScope. Because that last element fills whatever width the row has left, any later
 * children of the row are pushed to the far end. Only rowScope feeds the skip check; expanded is
 * not read.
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
import ru.bradenix.trainer.coreui.icons.CustomIcons
import ru.bradenix.trainer.coreui.icons.Theme
import ru.bradenix.trainer.featureprofile.R

internal object NightModeItemContent : Function4<RowScope, Boolean, Composer?, Int, Unit> {

    override fun invoke(
        rowScope: RowScope,
        expanded: Boolean,
        composer: Composer?,
        changed: Int
    ) {
        var dirty = changed
        // If the caller sent no state bits for rowScope, the code asks the composer whether
        // rowScope changed and records 4 for changed or 2 for unchanged.
        if ((changed and 14) == 0) {
            dirty = dirty or (if ((composer as ComposerImpl).changed(rowScope)) 4 else 2)
        }
        // Skip the content when none of its inputs changed.
        if ((dirty and 651) != 130 || !(composer as ComposerImpl).skipping) {
            val modifier = Modifier
            val spacing = 20f
            b_2.e(composer, C0_2.u(modifier, spacing))
            f1_2.b(CustomIcons.Theme, null, null, 0L, composer, 48, 12)
            b_2.e(composer, C0_2.u(modifier, spacing))
            v3_2.b(
                a_2.I(composer, R.string.profile_setting_night_mode), null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, Theme.getTypography(composer, Theme.`$stable`).j, composer, 0, 0, 65534
            )
            b_2.e(composer, C0_2.u(modifier, 16f))
            // weight is a member of RowScope, so the with block is what makes it callable on a
            // plain Modifier.
            b_2.e(composer, with(rowScope) { modifier.weight(1.0f, true) })
        } else {
            composer.skipToGroupEnd()
        }
    }
}
