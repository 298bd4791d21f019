/*
 * Turns a list of question/stat pairs into a whole-number percentage of correct answers. It folds
 * the correct and incorrect counts across every entry and rounds their ratio.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import kotlin.math.roundToInt
import kotlin.Pair
import ru.bradenix.trainer.feature_minigames.domain.QuestionStat

@Composable
internal fun CorrectPercent(statsFilteredList: State<List<Pair<Question, QuestionStat>>>): Int {
    // Keyed on the list value, so a new list rebuilds the cached derived state; an empty list
    // yields 0.
    return remember(statsFilteredList.value) {
        derivedStateOf {
            val entries = statsFilteredList.value
            if (entries.isEmpty()) 0
            else {
                val correct = correctSum(entries)
                val incorrect = incorrectSum(entries)
                val sum = incorrect + correct
                // Example: 2 correct and 1 incorrect give 2/3, then 66.67, rounded to 67; all-zero
                // counts give 0.
                val percentage = if (sum > 0) correct / sum.toFloat() else 0f
                (percentage * 100).roundToInt()
            }
        }
    }.value
}

internal fun correctSum(entries: List<Pair<Question, QuestionStat>>): Int {
    return entries.fold(0) { correctSum, (_, stat) -> correctSum + stat.correct }
}

internal fun incorrectSum(entries: List<Pair<Question, QuestionStat>>): Int {
    return entries.fold(0) { incorrectSum, (_, stat) -> incorrectSum + stat.incorrect }
}
