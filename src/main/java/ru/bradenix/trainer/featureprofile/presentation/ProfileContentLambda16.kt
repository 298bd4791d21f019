/*
 * Lazy list item body that composes SupportCard with the composer and a changed value of 0, never
 * reading itemScope. It skips its group only when the flags masked with 81 equal 16 and the
 * composer is skipping.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import ru.bradenix.trainer.featureprofile.presentation.components.SupportCard

internal object ProfileContentLambda16 : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 81) == 16) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        SupportCard(composer, 0)
    }
}
