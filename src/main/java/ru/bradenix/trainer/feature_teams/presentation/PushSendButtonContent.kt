/*
 * Content lambda for the push-send button. It takes the button scope, a composer and change flags.
 * It reads the sending flag and passes it to d_2.b, together with a label built from the team
 * info.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.animation.d_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2

import ru.bradenix.trainer.feature_teams.domain.TeamInfo

internal class PushSendButtonContent(
    private val isPushSending: U0_2,
    private val info: TeamInfo,
) : (z0_2, k_2, Int) -> Unit {
    override fun invoke(buttonScope: z0_2, composer: k_2, changedFlags: Int) {
        // Both checks must pass to take the early return, which calls T() on the composer and
        // draws nothing. If either check fails, the label call below runs.
        if ((changedFlags and 0x51) == 16 && (composer as o_2).D()) {
            composer.T()
            return
        }
        // Animates the button label between the idle and the sending state
        d_2.b(
            isPushSending.value as Boolean,
            null, null, null, null, null,
            b_2.d(969255896, composer, PushSendButtonLabel(info)),
            composer, 1572864, 62,
        )
    }
}
