/*
 * A lambda with no arguments that calls d_2.V with false and U_2.f, so the flag starts false.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.U_2
import androidx.compose.runtime.d_2

internal val TeamsContentIsDeletedState = { d_2.V(false, U_2.f) }
