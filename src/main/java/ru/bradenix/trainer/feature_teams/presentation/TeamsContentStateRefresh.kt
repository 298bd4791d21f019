/*
 * Takes a component and sends it TeamsEvent.RefreshScreen through onEvent, with no other state
 * involved.
 */
package ru.bradenix.trainer.feature_teams.presentation

internal val TeamsContentStateRefresh = { component: TeamsComponent -> component.onEvent(TeamsEvent.RefreshScreen) }
