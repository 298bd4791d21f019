/*
 * Supplies the title content for the teams top bar. It picks teams_edit_title while the edit flag
 * is true and teams_top_title otherwise. The chosen text is resolved through the composer and
 * passed to v3_2.b.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.material3.v3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Lambda

import ru.bradenix.trainer.feature_teams.R

internal class TeamsContentTitleLambda(
    private val isEditMode: MutableState<Boolean>,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Only the bits 0b1011 of changed are compared. For example, changed = 2 gives 2 and 11 =
        // 2, which matches and can return early, while changed = 3 gives 3, which does not match
        // and always draws.
        if ((changed and 0b1011) == 0b0010) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.D()) {
                composerImpl.T()
                return
            }
        }

        // The trailing arguments are passed exactly as written, and only the first one, the title
        // string, depends on state.
        v3_2.b(
            n3.a_2.I(
                composer,
                if (isEditMode.isEditModeTrue) {
                    R.string.teams_edit_title
                } else {
                    R.string.teams_top_title
                }
            ),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 0, 0, 131070
        )
    }

}

private val MutableState<Boolean>.isEditModeTrue: Boolean
    get() = isEditMode(this)
