/*
 * A lambda with no arguments that calls d_2.V with null and U_2.f, typed as Int? so the value may
 * be null.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.U_2
import androidx.compose.runtime.d_2

internal val TeamsContentDeletingMemberIdState = { d_2.V<Int?>(null, U_2.f) }
