/*
 * Returns a lambda with an I_2 receiver that builds an H_2; its dispose calls d_2.i0 with the
 * controller, x.i and a computed flag.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.H_2
import androidx.compose.runtime.I_2
import androidx.compose.ui.graphics.x

import com.google.accompanist.systemuicontroller.b_2

import n6.d_2

// Restores the status bar icon style when the effect leaves the composition
internal val TeamsContentStatusBarEffect = fun(
    systemUiController: b_2,
    isHaveTeam: Boolean,
    isDarkTheme: Boolean,
    isTeamInfoLoading: () -> Boolean,
): I_2.() -> H_2 = {
    object : H_2 {
        override fun dispose() {
            // isTeamInfoLoading is read only when dispose runs. A light theme with a team gives
            // true, and a dark theme always gives false.
            d_2.i0(systemUiController, x.i, (isHaveTeam || isTeamInfoLoading()) && !isDarkTheme)
        }
    }
}
