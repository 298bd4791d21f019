/*
 * A lambda with no arguments that calls d_2.U with the starting value 0.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.d_2

internal val TeamsContentFetchCountState = { d_2.U(0) }
