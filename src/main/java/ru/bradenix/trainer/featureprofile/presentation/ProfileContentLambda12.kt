/*
 * Passes NavigationIcons.icon() with the composer to f1_2.b. It returns early without drawing when
 * the flags masked with 11 equal 2 and the composer is skipping.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.material3.f1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import icons.NavigationIcons

internal object ProfileContentLambda12 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // A masked result of 3, with the low bit set, is not 2, so the icon is always recomposed
        // in that case.
        if ((changed and 11) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        f1_2.b(NavigationIcons.icon(), null, null, 0L, composer, 48, 12)
    }
}
