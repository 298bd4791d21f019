/*
 * Lazy list item lambda that shows the team info block inside BoxAnimatedVisibility. It keeps
 * every value TeamInfoContent needs and passes them on unchanged. The block is visible when the
 * edit-mode value is false.
 */
package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context

import androidx.compose.foundation.lazy.d_2
import androidx.compose.material3.X2_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2

import kotlinx.coroutines.A_2

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibilityKt
import ru.bradenix.trainer.feature_teams.domain.TeamInfo

/**
 * The fields are captured once when the item is built. isEditMode is read on every invoke that is
 * not skipped, so switching it shows or hides the block without creating a new item.
 */
internal class TeamInfoItem(
    private val isEditMode: d0_2,
    private val isTeamJoiningOrCreationVisible: d0_2,
    private val info: TeamInfo,
    private val metrics: Metrics,
    private val component: TeamsComponent,
    private val scope: A_2,
    private val mainSnackbarHost: X2_2,
    private val context: Context,
    private val isPushSending: U0_2,
) : (d_2, k_2, Int) -> Unit {
    override fun invoke(lazyItemScope: d_2, composer: k_2, changeFlags: Int) {
        // The skip path runs only when the masked change flags equal 16 and the composer's D()
        // returns true. T() is then called and nothing is emitted. If either check fails, the
        // visibility call runs.
        if ((changeFlags and 0x51) == 16) {
            val composerImpl = composer as o_2
            if (composerImpl.D()) {
                composerImpl.T()
                return
            }
        }
        // The team info block is hidden while the team is being edited
        BoxAnimatedVisibilityKt.BoxAnimatedVisibility(
            !(isEditMode.value as Boolean),
            null,
            null,
            null,
            null,
            b_2.d(
                31954195,
                composer,
                TeamInfoContent(
                    isTeamJoiningOrCreationVisible = isTeamJoiningOrCreationVisible,
                    info = info,
                    metrics = metrics,
                    component = component,
                    scope = scope,
                    mainSnackbarHost = mainSnackbarHost,
                    context = context,
                    isPushSending = isPushSending,
                ),
            ),
            composer,
            196608,
            30,
        )
    }
}
