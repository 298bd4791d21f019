/*
 * Draws the demo sign-in button inside an animated-visibility block, and a tap sends the Authorize
 * event to the stats component. The label comes from a string resource. The modifier starts from
 * Modifier with the arguments 1.0F and 16, and extra modifiers are added only in some component
 * modes.
 */
package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.feature_stats.R

internal class StatsSignInButton(
    private val component: StatsComponent,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override operator fun invoke(
        boxAnimatedVisibility: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        val text = stringResource(R.string.stats_sign_in_button_demo)
        val onClick: () -> Unit = { component.onEvent(StatsEvent.Authorize) }
        // In slot, team or standalone mode, b_2.t(Modifier) is chained in. In any other mode the
        // empty Modifier is chained, which leaves the earlier chain unchanged because then returns
        // the receiver for it.
        PrimaryButton(
            text,
            onClick,
            b_2.y(
                C0_2.f(Modifier, 1.0F).then(
                    if (component.isSlot() || component.isForTeams() || component
                            .isStandalone()
                    ) b_2.t(Modifier) else Modifier
                ),
                16
            ),
        )
    }
}
