/*
 * A body that composes nothing. When the change flags masked with 11 equal 2 and the composer is
 * skipping, it jumps to the group end.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

internal object ProfileContentLambda1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
    }
}
