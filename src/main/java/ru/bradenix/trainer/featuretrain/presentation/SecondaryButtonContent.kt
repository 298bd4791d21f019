/*
 * Animates the answer-toggle label by keying AnimatedContent on showCorrectAnswer.value, so each
 * flip of that state animates from the old label to the new one.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ru.bradenix.trainer.featureuser.domain.model.User

@Composable
internal fun SecondaryButtonContent(
    showCorrectAnswer: State<Boolean>,
    haveCriterias: Boolean,
    user: State<User?>,
) {
    AnimatedContent(
        targetState = showCorrectAnswer.value,
        content = { isVisibleAnswer ->
            AnswerVisibilityContent(
                isVisibleAnswer = isVisibleAnswer,
                haveCriterias = haveCriterias,
                user = user,
            )
        }
    )
}
