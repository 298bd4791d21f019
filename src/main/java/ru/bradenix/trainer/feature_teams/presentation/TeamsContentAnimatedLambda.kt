package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.animation.d_2
import androidx.compose.animation.z_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.b_2

import kotlin.jvm.internal.Lambda

internal class TeamsContentAnimatedLambda(
    private val isTeamJoiningOrCreationVisible: MutableState<Boolean>,
    private val disposableStatusBar: (Composer, Int) -> Unit,
    private val component: TeamsComponent
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips work only when the changed bits say no parameter changed and the composer allows
        // skipping; otherwise the animated content is re-emitted.
        if ((changed and 0b1011) == 0b0010) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.D()) {
                composerImpl.T()
                return
            }
        }
        // The flag decides visibility; enter and exit each pair two transitions, and the body
        // lambda is what gets shown.
        d_2.f(
            isTeamJoiningOrCreationVisible(isTeamJoiningOrCreationVisible),
            null,
            z_2.f(null, 0f, 3).a(z_2.n(null, null, 3)),
            z_2.g(null, 3).a(z_2.q(null, null, 3)),
            null,
            b_2.d(
                -1096369587,
                composer,
                TeamsContentAnimatedBodyLambda(
                    disposableStatusBar = disposableStatusBar,
                    isTeamJoiningOrCreationVisible = isTeamJoiningOrCreationVisible,
                    component = component,
                )
            ),
            composer,
            200064,
            18
        )
    }

}
