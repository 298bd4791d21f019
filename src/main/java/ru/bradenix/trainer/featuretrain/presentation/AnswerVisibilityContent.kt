/*
 * Draws the label row of the answer toggle: an icon and a text that both follow whether the answer
 * is currently visible. The icon switches between two drawables, and the text is one of four
 * strings chosen from two facts: whether the task has criteria and what isNeedShowAds returns for
 * the current user.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featureuser.domain.model.isNeedShowAds
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featuretrain.R

/**
 * Reads user.value during composition, so a change to the user state recomposes this row and can
 * change the wording.
 */
@Composable
internal fun AnswerVisibilityContent(
    isVisibleAnswer: Boolean,
    haveCriterias: Boolean,
    user: State<User?>,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(
                id = when (isVisibleAnswer) {
                    // A visible answer shows the invisible drawable, so the icon shows what a tap
                    // will do (hide) rather than the current state.
                    true -> CoreUiResources.drawable.ic_invisible
                    else -> CoreUiResources.drawable.ic_visible
                }
            ),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(
                // Self-check texts apply when the task has criteria and the user sees ads
                id = if (haveCriterias && user.value.isNeedShowAds()) {
                    // Example: criteria present, ads user, answer shown gives
                    // task_hide_self_check, and the same with the answer hidden gives
                    // task_show_self_check.
                    when (isVisibleAnswer) {
                        true -> R.string.task_hide_self_check
                        else -> R.string.task_show_self_check
                    }
                } else {
                    // Used when the task has no criteria or isNeedShowAds is false, so the label
                    // speaks of the solution text.
                    when (isVisibleAnswer) {
                        true -> R.string.task_hide_solution_text
                        else -> R.string.task_show_solution_text
                    }
                }
            ),
            style = Theme.typography.bodyLarge
        )
    }
}
