/*
 * Renders the answer-and-solution panel for one task: a full-width outlined column with the
 * accepted answers after a bold subtitle, then a bold title and the solution rendered as HTML.
 * Each section is drawn only when it has content, so a task with neither gives just the empty
 * bordered box. Night mode reaches the HTML only when the settings hold MODE_NIGHT_YES; any other
 * mode value renders as day.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.HtmlText
import ru.bradenix.trainer.coreui.composables.SecondaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuresettings.domain.SettingsState
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

@Composable
internal fun AnimatedVisibilityScope.AnswerSolutionContent(task: TaskModel, settings: SettingsState) {
    // Joins the accepted answers with commas, e.g. ["12", "-3"] becomes "12, -3". Keying remember
    // on the list means it is joined again only when the list changes, and an empty list gives an
    // empty string.
    val validAnswer = remember(task.validAnswers) { task.validAnswers.joinToString(", ") }
    // The border comes before the paddings, so it outlines the outer edge and the paddings move
    // the content inward from it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = Theme.colorScheme.outline,
                shape = Theme.shapes.medium
            )
            // leave room for the toggle button that overlaps the top of the box
            .padding(top = SecondaryButtonDefaults.ContainerHeight)
            .padding(12.dp)
    ) {
        if (validAnswer.isNotEmpty()) {
            Text(
                text = buildAnnotatedString {
                    withStyle(style = Theme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold).toSpanStyle()) {
                        append(stringResource(R.string.task_solution_subtitle))
                        append(" ")
                    }
                    withStyle(style = Theme.typography.bodyLarge.toSpanStyle()) {
                        append(validAnswer)
                    }
                },
                color = Theme.colorScheme.onBackground
            )

            // The spacer sits inside the branch, so no gap appears above the solution when there
            // are no answers.
            Spacer(Modifier.height(12.dp))
        }

        // Trimming skips the section for a solution that holds only whitespace, but the untrimmed
        // text is what gets rendered.
        if (task.solution.trim().isNotEmpty()) {
            Text(
                text = stringResource(R.string.task_solution_title),
                style = Theme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                color = Theme.colorScheme.onBackground
            )

            Spacer(Modifier.height(4.dp))

            // Night mode is passed through so the rendered HTML follows the app theme (HtmlText has no
            // LaTeX rendering; the formulas stay as their HTML).
            HtmlText(
                modifier = Modifier.fillMaxWidth(),
                text = task.solution,
                style = Theme.typography.bodyLarge,
                color = Theme.colorScheme.onBackground,
                nightMode = settings.nightMode == AppCompatDelegate.MODE_NIGHT_YES
            )
        }
    }
}
