/*
 * Fills the title slot of the top bar in one of two forms. When embedded, it shows the user's
 * avatar as a 40 dp circle, with an account icon while the avatar loads. The circle's background
 * animates between the background and surface variant colours as the list scrolls, and tapping it
 * asks the component to open the profile. When not embedded, it shows a text title, which names
 * the subject when an initial filter is set.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.feature_minigames.R
import ru.bradenix.trainer.featureuser.domain.model.User

internal class MinigameTitle(
    private val isEmbedded: Boolean,
    private val initialFilter: Slug?,
    private val user: User?,
    private val isScrolled: State<Boolean>,
    private val component: MinigamesComponent,
) {
    @Composable
    fun Content() {
        if (isEmbedded) {
            // isScrolled is read here, so the colour animates each time the list leaves its top or
            // returns to it.
            val backgroundColor by animateColorAsState(
                if (isScrolled.value) Theme.colorScheme.surfaceVariant
                else Theme.colorScheme.background
            )
            Picture(
                model = user?.avatar,
                shape = CircleShape,
                loading = { Icon(Icons.Filled.AccountCircle, contentDescription = null) },
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(backgroundColor)
                    .clickable {
                        component.onEvent(MinigamesEvent.OnOpenProfile)
                    },
            )
        } else {
            Text(
                text = if (initialFilter == null) {
                    stringResource(R.string.minigames_title)
                } else {
                    // The subject is looked up from the slug's name once and kept across
                    // recompositions. AnimatedContent in MinigamesContent builds a fresh title for
                    // each initial filter.
                    val category = remember { SubjectType.get(initialFilter.name) }

                    stringResource(R.string.minigames_by_title, category.subjectNameRuForText)
                }
            )
        }
    }
}
