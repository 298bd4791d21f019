/*
 * Calls d_2.i0 with the controller, x.i and the inverse of isDarkTheme, so a light theme passes
 * true.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.ui.graphics.x

import com.google.accompanist.systemuicontroller.b_2

import n6.d_2

internal val TeamsContentStatusBarUpdate = { systemUiController: b_2, isDarkTheme: Boolean ->
    d_2.i0(systemUiController, x.i, isDarkTheme.not())
}
