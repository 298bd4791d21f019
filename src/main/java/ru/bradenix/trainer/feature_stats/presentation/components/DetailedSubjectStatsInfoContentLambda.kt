package ru.bradenix.trainer.feature_stats.presentation.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_stats.domain.DetailedSubjectStat

// Body of the animated panel that shows the detailed subject stats.
@Composable
private fun AnimatedVisibilityScope.DetailedSubjectStatsInfoContentLambda(
    onDismiss: () -> Unit,
    detailedSubjectStat: DetailedSubjectStat?,
    previousStat: MutableState<DetailedSubjectStat?>,
    isDemo: Boolean,
    isDetailedSubjectStatLoading: Boolean,
    onWantAuth: () -> Unit,
    onWantTrain: AfterSubjectSelection,
) {
    // Runs after every successful composition, so previousStat always holds the latest non-null
    // stat passed in; writing it here instead of during composition avoids mutating state
    // mid-composition.
    SideEffect {
        if (detailedSubjectStat != null) previousStat.value = detailedSubjectStat
    }
    DisposableEffect(Unit) {
        onDispose {
            // Clears the cached stat when this panel leaves composition, so a later panel does not
            // first render a stale stat.
            previousStat.value = null
        }
    }
    // Reads the cached stat, not the parameter, so content rendered during the exit animation
    // keeps showing the last stat after detailedSubjectStat turns null; nothing is drawn while the
    // cache is empty.
    previousStat.value?.let {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Theme.colorScheme.surfaceVariant,
            contentColor = Theme.colorScheme.onBackground
        ) {
            DetailedSubjectStatsContent(
                isDemo = isDemo,
                stat = it,
                onDismiss = onDismiss,
                isLoading = isDetailedSubjectStatLoading,
                onWantAuth = onWantAuth,
                onWantTrain = onWantTrain
            )
        }
        // Registered only while a stat is shown, so back press dismisses the panel instead of
        // leaving the screen.
        BackHandler {
            onDismiss()
        }
    }
}
