/*
 * Draws the repost control: a 16 dp spacer, a share icon button and the repost count text in the
 * caller's style. A click hands the component and the current item to EgeTokRepostAction.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

@Composable
private fun AnimatedVisibilityScope.EgeTokRepostsContent(
    egeTok: EgeTok,
    textStyle: TextStyle,
    component: EgeTokComponent
) {
    Spacer(modifier = Modifier.height(16.dp))
    IconButton(
        onClick = { EgeTokRepostAction(component, egeTok) },
    ) {
        // With contentDescription set to null, the icon carries no accessibility label of its own.
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = null
        )
    }
    // repostsCount.value is a String shown exactly as given, so any formatting must happen before
    // it reaches this composable.
    Text(
        text = egeTok.repostsCount.value,
        style = textStyle
    )
}
