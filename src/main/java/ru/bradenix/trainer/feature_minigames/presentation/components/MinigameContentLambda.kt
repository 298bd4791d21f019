/*
 * Composable body of a minigame. It lays out a full-height, top-aligned, horizontally centred
 * column. It animates the question area whenever the scope's currentQuestion changes and passes
 * the caller's scroll state into each question's content.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal val MinigameContentLambda: @Composable MinigameScope.(ScrollState) -> Unit = minigame@{ scrollState ->
    Column(
        modifier = Modifier
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Inside Column, the plain this refers to the column scope, so this@minigame is needed to
        // hand the MinigameScope itself to QuestionContent.
        AnimatedContent(
            targetState = currentQuestion,
            transitionSpec = QuestionTransitionSpec,
            content = QuestionContent(
                scrollState = scrollState,
                scope = this@minigame
            ),
        )
    }

}
