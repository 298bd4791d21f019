/*
 * Supplies the content for the teams top bar. Unless the early-return check at its start is taken,
 * it builds a TeamsContentNavigationLambda from its own fields. It passes that lambda, together
 * with ComposableSingletonsTeamsContentKt.lambda1, to v.h.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.material3.v
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

internal class TeamsContentTopBarLambda(
    private val component: TeamsComponent,
    private val teamInfo: Any,
    private val isEditMode: MutableState<Boolean>,
    private val teamName: MutableState<String>,
    private val teamImageUri: MutableState<String>,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // This is the same changed-mask test as in the title content: only when changed and 0b1011
        // equals 0b0010 is the composer asked whether it can return early.
        if ((changed and 0b1011) == 0b0010) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.D()) {
                composerImpl.T()
                return
            }
        }

        // A new navigation object is built on each run of this body. It gets the same state
        // objects held here, so cancelling an edit writes into the very states the rest of the
        // screen reads.
        v.h(
            TeamsContentNavigationLambda(
                component = component,
                teamInfo = teamInfo,
                isEditMode = isEditMode,
                teamName = teamName,
                teamImageUri = teamImageUri,
            ),
            null,
            false,
            null,
            null,
            ComposableSingletonsTeamsContentKt.lambda1,
            composer,
            196608,
            30,
        )
    }

}
