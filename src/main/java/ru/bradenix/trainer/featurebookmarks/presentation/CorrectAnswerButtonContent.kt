/*
 * Supplies the label of the button that shows or hides the correct answer, animating between the
 * two texts when the flag flips.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import ru.bradenix.trainer.featuretrain.R

@Composable
internal fun ColumnScope.CorrectAnswerButtonContent(showCorrectAnswer: Boolean) {
    AnimatedContent(showCorrectAnswer) { show ->
        val textModifier = Modifier.fillMaxWidth()
        // True means the answer is already visible, so the label offers to hide it, and false
        // offers to show it. Both labels fill the width and are centered.
        if (show) {
            Text(
                modifier = textModifier,
                textAlign = TextAlign.Center,
                text = stringResource(R.string.task_result_hide_correct_answer_action)
            )
        } else {
            Text(
                modifier = textModifier,
                textAlign = TextAlign.Center,
                text = stringResource(R.string.task_result_show_correct_answer_action)
            )
        }
    }
}
