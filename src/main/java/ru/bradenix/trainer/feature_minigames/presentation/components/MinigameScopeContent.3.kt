/*
 * Shows a MinigameScope's current question in a centered, full-width column and crossfades to each
 * new one. Each animated slot builds an AnswerInputContent over the same scope to render the
 * input.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Question area of a minigame, animating between questions.
internal class MinigameScopeContent {

    @Composable
    fun MinigameScope.Content() {

        // Insets apply as navigation bars, then 16 dp, then keyboard, so the column clears the nav
        // bar and lifts when the keyboard opens.
        Column(modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(16.dp)
            .imePadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {

            // A new currentQuestion starts the crossfade, and each slot gets its own question, so
            // old and new both render meanwhile.
            AnimatedContent(
                targetState = currentQuestion,
                transitionSpec = AnimatedContentTransform
            ) { question ->
                with(AnswerInputContent(this@Content)) {
                    Content(question = question)
                }
            }
        }
    }
}
