package ru.bradenix.trainer.feature_stats.presentation.components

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

@OptIn(ExperimentalLayoutApi::class)
@Preview
@Composable
internal fun TasksCompletionInfo() {
    val customRowAlignment = Arrangement.Center
    val space = Arrangement.SpaceBetween
    // Both arrangements are passed explicitly, although the card holds a single Text child.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(Theme.colorScheme.background, Theme.shapes.midLarge)
            .padding(16.dp),
        horizontalArrangement = space,
        verticalArrangement = customRowAlignment,
    ) {
        Text(
            text = """
                Статистика заполняется, когда вы проходите множества и решаете задание 
                полностью, без подсказок.
            """.trimIndent()
        )
    }
}
