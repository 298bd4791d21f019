/*
 * Shows an explanatory card for the statistics screen. It holds a Russian note saying that
 * statistics fill in when the user goes through sets and solves a task fully without hints,
 * followed by correct, semicorrect and incorrect legend chips in their theme colours. FlowRow lets
 * the chips wrap onto new lines when the width runs short, and @Preview lets the card render in
 * the IDE, which works because it takes no parameters.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ru.bradenix.trainer.feature_stats.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLarge

/**
 * The opt-in is needed because FlowRow is marked with ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Preview
@Composable
internal fun TasksCompletionInfo() {
    // Center spaces the wrapped lines vertically, and SpaceBetween spreads the items along each
    // line.
    val customRowAlignment = Arrangement.Center
    val space = Arrangement.SpaceBetween
    FlowRow(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(Theme.colorScheme.background, Theme.shapes.midLarge)
            .padding(16.dp),
        horizontalArrangement = space,
        verticalArrangement = customRowAlignment,
    ) {
        // trimIndent strips the shared indentation but keeps the inner line break, so the note
        // spans two lines.
        Text(
            text = """
                Статистика заполняется, когда вы проходите множества и решаете задание 
                полностью, без подсказок.
            """.trimIndent()
        )
        // Correct, semicorrect and incorrect chips, each on a background of its own colour at 0.16
        // alpha, 8.dp apart.
        listOf(
            R.string.stats_correct_title to Theme.colorScheme.correct,
            R.string.stats_semicorrect_title to Theme.colorScheme.semicorrect,
            R.string.stats_incorrect_title to Theme.colorScheme.incorrect,
        ).forEach { (title, color) ->
            Text(
                text = stringResource(title),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .background(color.copy(alpha = 0.16f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = color,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
