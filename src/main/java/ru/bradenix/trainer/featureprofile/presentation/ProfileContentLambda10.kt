/*
 * Hands NavigationIcons.icon() and the composer to f1_2.b. It skips the whole group instead when
 * nothing changed and the composer is skipping.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.material3.f1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import icons.NavigationIcons

internal object ProfileContentLambda10 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the exact masked value 2 can skip. Any value with the low bit set is odd, so it
        // always falls through to the icon call.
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
