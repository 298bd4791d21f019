/*
 * Passes NavigationIcons.icon() and the composer to f1_2.b, unless the masked flags equal 2 and
 * the composer is skipping.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.material3.f1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import icons.NavigationIcons

internal object ProfileContentLambda18 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2) {
            // Once this cast succeeds, composer is smart-cast to ComposerImpl, so skipping and
            // skipToGroupEnd can be read on it directly.
            composer as ComposerImpl
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        f1_2.b(NavigationIcons.icon(), null, null, 0L, composer, 48, 12)
    }
}
