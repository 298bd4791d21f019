/*
 * Shows the card content for one AboutType inside a Column, animating it in and out. Whether it is
 * shown comes from the shared showAboutSubjectData state, and the same state object is passed on
 * to AboutTypeCardContent.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler

import ru.bradenix.trainer.coredomain.Metrics

@Composable
private fun ColumnScope.AboutTypeColumnContent(
    type: AboutType,
    aboutSubjectData: AboutSubjectData,
    showAboutSubjectData: MutableState<Boolean>,
    metrics: Metrics,
    linkHandler: UriHandler
) {
    // Fades and expands in when the state turns true, and fades and shrinks out when it turns
    // false, using the full width.
    AnimatedVisibility(
        modifier = Modifier.Companion.fillMaxWidth(1f),
        visible = showAboutSubjectData.value,
        enter = fadeIn() + expandIn(),
        exit = fadeOut() + shrinkOut()
    ) {
        AboutTypeCardContent(
            aboutSubjectData = aboutSubjectData,
            showAboutSubjectData = showAboutSubjectData,
            metrics = metrics,
            type = type,
            linkHandler = linkHandler
        )
    }
}
