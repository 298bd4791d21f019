/*
 * Lazy-list item content that emits a single element built from Modifier with 1f. It takes no
 * inputs besides its item scope and the composer.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

internal object SpacerItemContent : Function3<LazyItemScope, Composer?, Int, Unit> {

    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer?,
        changed: Int
    ) {
        // Skip the content when none of its inputs changed.
        if ((changed and 81) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            // This is the only emitted element, so when the skip check fails it is rebuilt
            // unchanged.
            b_2.e(composer, C0_2.h(Modifier, 1f))
        }
    }
}
