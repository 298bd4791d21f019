/*
 * Composes no content at all. Its only work is returning at the group end when the flags masked
 * with 11 equal 2 and the composer reports skipping.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

internal object ProfileContentLambda17 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2) {
            val composer = composer as ComposerImpl
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
    }
}
