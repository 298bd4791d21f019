/*
 * Renders a criterion's description in the theme's medium body style; callers build it from one
 * CriteriaModel and invoke it like a composable function.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuretrain.domain.model.CriteriaModel

internal class CriteriaDescription(
    private val criteria: CriteriaModel,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // The 20.dp top padding separates the description from whatever sits above it.
        Text(
            text = criteria.description,
            modifier = Modifier
                .padding(top = 20.dp),
            style = Theme.typography.bodyMedium,
        )
    }
}
