/*
 * Composable content for a button row that reads the shared push-sending flag and passes it,
 * together with the push button content from ComposableSingletons, to d_2.b. Because the flag's
 * value is read during composition, this group recomposes whenever that state changes.
 */
package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.animation.d_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

internal class PushSendingButton(
    private val isPushSendingDelegate: State<Boolean>
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        primaryButtonScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 81) != 16 || !composer.skipping) {
            d_2.b(
                isPushSendingDelegate.value,
                null,
                null,
                null,
                null,
                null,
                `ComposableSingletons$StatsContentKt`.INSTANCE.`getPushButtonContent$feature_stats_release`(),
                composer,
                1572864,
                62
            )
        } else {
            // A skipped body must still close its group so the composer stays aligned with the
            // previous composition.
            composer.skipToGroupEnd()
        }
    }
}
