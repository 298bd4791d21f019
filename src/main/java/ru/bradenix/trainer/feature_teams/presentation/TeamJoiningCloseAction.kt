package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Кнопка закрытия экрана присоединения к команде.
 *
 * @param component Компонент, принимающий событие закрытия.
 */
@Composable
internal fun TeamJoiningCloseAction(
    component: TeamsComponent
) {
    // The click handler is a separate object that sends CloseTeamJoining to the given component.
    IconButton(
        onClick = TeamsContentCloseJoiningLambda(component)
    ) {
        Icon(Icons.Default.Close, contentDescription = null)
    }
}
